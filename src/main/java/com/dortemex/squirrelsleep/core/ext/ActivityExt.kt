/*
 * Both helpers pass a non-null message to the application's plain toast and ignore null.
 */
package com.dortemex.squirrelsleep.core.ext

import android.app.Activity

object ActivityExt {

    fun Activity.showToast(msg: String?) {
        msg?.let { application.showPlainToast(it) }
    }

    fun Activity.showToastMessage(msg: String?) {
        msg?.let { application.showPlainToast(it) }
    }
}
