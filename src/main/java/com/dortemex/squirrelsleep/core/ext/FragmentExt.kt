/*
 * Helpers for fragment transactions and toasts. Both transaction helpers commit with
 * commitAllowingStateLoss, so they don't throw after state is saved, but the change can be lost on
 * restore. The @JvmName wrappers need their own JVM names because they compile to the same
 * signatures as the extensions they call.
 */
package com.dortemex.squirrelsleep.core.ext

import androidx.annotation.IdRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.blankj.utilcode.util.ToastUtils

object FragmentExt {

    /**
     * A null dialog shows a long toast with a fixed message instead of adding anything.
     */
    fun DialogFragment?.showDialogFragment(fm: FragmentManager, tag: String) {
        if (this != null) {
            val fragmentTransaction: FragmentTransaction = fm.beginTransaction()
            fragmentTransaction.add(this, tag)
            fragmentTransaction.commitAllowingStateLoss()
        } else {
            ToastUtils.showLong("敬请期待")
        }
    }

    /** [showDialogFragment] called as `FragmentExt.showDialogFragment(dialog, fm, tag)`. */
    @JvmName("showDialogFragmentOf")
    fun showDialogFragment(dialog: DialogFragment?, fm: FragmentManager, tag: String) =
        dialog.showDialogFragment(fm, tag)

    /**
     * replace removes whatever fragments are in the container, then adds this one under the tag,
     * which may be null.
     */
    fun Fragment.replaceFragment(fm: FragmentManager, @IdRes containerViewId: Int, tag: String?) {
        val fragmentTransaction: FragmentTransaction = fm.beginTransaction()
        fragmentTransaction.replace(containerViewId, this, tag)
        fragmentTransaction.commitAllowingStateLoss()
    }

    /**
     * Nothing is shown when msg is null or the fragment has no context, such as when it is
     * detached.
     */
    fun Fragment.showToast(msg: String?) {
        msg?.let { text -> context?.let { it.showPlainToast(text) } }
    }

    /** [showToast] called as `FragmentExt.showToast(fragment, msg)`. */
    @JvmName("showToastOf")
    fun showToast(fragment: Fragment, msg: String?) = fragment.showToast(msg)

    fun Fragment.showToastMessage(msg: String?) {
        msg?.let { text -> context?.let { it.showPlainToast(text) } }
    }
}
