/*
 * Each helper only builds a Glide request tied to the given activity, view or fragment lifecycle.
 * Nothing loads until the caller calls into on the returned builder.
 */
package com.dortemex.squirrelsleep.core.ext

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder

fun Activity.loadActivityImage(url: String?): RequestBuilder<Drawable> {
    return Glide.with(this).load(url)
}

fun View.loadViewImage(url: String?): RequestBuilder<Drawable> {
    return Glide.with(this).load(url)
}

fun Fragment.loadFragmentImage(url: String?): RequestBuilder<Drawable> {
    return Glide.with(this).load(url)
}
