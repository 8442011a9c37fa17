/*
 * Reads the binding class from the reified type argument, so callers write
 * viewBindingDelegate<FragmentHomeBinding>() without passing a Class object.
 */
@file:JvmName("BaseFragmentKt")

package com.dortemex.squirrelsleep.base

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * 创建 Fragment 的 ViewBinding 委托。
 */
inline fun <reified VB : ViewBinding> Fragment.viewBindingDelegate(): FragmentViewBindingDelegate<VB> {
    return FragmentViewBindingDelegate(VB::class.java)
}
