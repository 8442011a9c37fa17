package com.dortemex.squirrelsleep.core.ext

import androidx.annotation.IdRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.blankj.utilcode.util.ToastUtils

object FragmentExt {

    /**
     * A null receiver shows a toast instead of a dialog.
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

    /**
     * Replaces whatever is in containerViewId with this fragment under tag.
     */
    fun Fragment.replaceFragment(fm: FragmentManager, @IdRes containerViewId: Int, tag: String?) {
        val fragmentTransaction: FragmentTransaction = fm.beginTransaction()
        fragmentTransaction.replace(containerViewId, this, tag)
        fragmentTransaction.commitAllowingStateLoss()
    }

    /**
     * Nothing is shown for a null message or when the fragment has no context, such as when it is
     * detached. Both names behave the same.
     */
    fun Fragment.showToast(msg: String?) {
        msg?.let { text -> context?.let { showToastMessage(it, text) } }
    }

    fun Fragment.showToastMessage(msg: String?) {
        msg?.let { text -> context?.let { showToastMessage(it, text) } }
    }
}
