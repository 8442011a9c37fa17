/*
 * Builds a dialog anchored to the bottom of the screen with a title, a message, an optional
 * confirm button and an optional close icon. newInstance puts the texts and visibility flags into
 * arguments. When a label/action pair is given, it also stores a listener that runs the action and
 * then dismisses. onViewCreated reads the arguments back into the views and wires the close icon
 * to dismiss and the confirm button to dismiss or that listener.
 */
package com.dortemex.squirrelsleep.base.common

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.view.isVisible
import com.dortemex.squirrelsleep.base.BaseDialogFragment
import com.dortemex.squirrelsleep.base.R
import com.dortemex.squirrelsleep.base.databinding.DialogFragmentContentOneBtnTopCloseBinding
import com.dortemex.squirrelsleep.core.ext.setDelayClickListener
import kotlin.Pair

class CommonOneTitleOneMessageOneBtnOneCloseDF :
    BaseDialogFragment(R.layout.dialog_fragment_content_one_btn_top_close) {

    companion object {
        fun newInstance(
            title: String,
            message: String,
            isBtnClose: Pair<String, () -> Unit>? = null,
            isCloseVisible: Boolean = true
        ) =
            CommonOneTitleOneMessageOneBtnOneCloseDF().apply {
                // The Bundle is built inside the fragment's apply, so btnClickListener and dismiss
                // below resolve to the fragment, not the Bundle.
                Bundle().apply {
                    putString("TITLE_STRING", title)
                    putString("MESSAGE", message)
                    putBoolean("IS_CLOSE_VISIBLE", isCloseVisible)
                    // The button is shown only when a pair is passed; for example, isBtnClose =
                    // null stores false here and btnConfirm is hidden.
                    putBoolean("IS_BTN_VISIBLE",  isBtnClose != null)

                    // With no pair this stores null, so getString at 165 returns null, the let is
                    // skipped, and the layout's own button text stays.
                    putString("BTN_STRING", isBtnClose?.first)
                    if (isBtnClose != null) {
                        btnClickListener = {
                            isBtnClose.second()
                            dismiss()
                        }
                    }
                }.also { arguments = it }
            }
    }
    /**
     * Kept only in this field, not in arguments. Null means the confirm button falls back to
     * calling dismiss alone.
     */
    var btnClickListener: (() ->Unit)? = null
    override fun onDialogReady() = Unit
    override fun getGravity() = Gravity.BOTTOM
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DialogFragmentContentOneBtnTopCloseBinding.bind(view).apply {
            // If arguments are null the whole block is skipped, so the texts, visibility and both
            // click listeners stay as the layout defines them.
            arguments?.apply {
                getString("TITLE_STRING")?.let {
                    tvTitle.text = it
                }
                getString("MESSAGE")?.let {
                    tvMessage.text = it
                }
                // getBoolean returns false for a missing key, which hides the view.
                ivDialogClose.isVisible = getBoolean("IS_CLOSE_VISIBLE")
                btnConfirm.isVisible = getBoolean("IS_BTN_VISIBLE")
                ivDialogClose.setDelayClickListener {
                    dismiss()
                }
                getString("BTN_STRING")?.let {
                    btnConfirm.text = it
                }
                // The null check runs only once, at view creation. If the field is null then, a
                // listener assigned later is never used. Otherwise each click reads the field
                // again, so a later replacement takes effect and setting it to null makes the
                // click do nothing.
                btnClickListener.let {
                    if (it == null) {
                        btnConfirm.setDelayClickListener {
                            this@CommonOneTitleOneMessageOneBtnOneCloseDF.dismiss()
                        }
                    } else {
                        btnConfirm.setDelayClickListener {
                            btnClickListener?.invoke()
                        }
                    }
                }
            }
        }
    }
}
