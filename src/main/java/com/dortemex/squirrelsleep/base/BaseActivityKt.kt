@file:JvmName("BaseActivityKt")

package com.dortemex.squirrelsleep.base

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

/**
 * 惰性委托（第一次使用时创建），创建后设置为页面内容视图。
 */
inline fun <reified VB : ViewBinding> Activity.inflateBindingLazy(): Lazy<VB> =
    lazy {
        (VB::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as VB).also { setContentView(it.root) }
    }


/**
 * 立即 inflate。
 */
inline fun <reified VB : ViewBinding> inflateBinding(layoutInflater: LayoutInflater): VB =
    (VB::class.java
        .getMethod("inflate", LayoutInflater::class.java)
        .invoke(null, layoutInflater) as VB)
