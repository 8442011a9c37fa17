/*
 * Builds a centered dialog with a message, one action button and a close icon, configured entirely
 * through fragment arguments. newInstance writes the texts and behaviour flags into a Bundle under
 * the shared keys, and the overrides and getters read them back. onViewCreated binds the texts and
 * wires both clicks. The action button runs onClickListener, which newInstance wraps so the
 * caller's action runs first and the dialog is dismissed after it, while the close icon only
 * dismisses.
 */
package com.dortemex.squirrelsleep.base.common

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.dortemex.squirrelsleep.base.BaseDialogFragment
import com.dortemex.squirrelsleep.base.R
import com.dortemex.squirrelsleep.base.databinding.DialogFragmentOneMessageOneBtnOneCloseBinding
import com.dortemex.squirrelsleep.core.ext.setDelayClickListener

/**
 * 用于显示common的dialog框
 *
 * */
class DialogOneMessageOneBtnOneCloseFragment : BaseDialogFragment(R.layout.dialog_fragment_one_message_one_btn_one_close) {
    override fun onDialogReady() {
    }


    /**
     * Each flag override yields false when arguments are null or the key is absent, because
     * comparing with true treats null and the getBoolean default alike.
     */
    override fun isBackPressedCancel(): Boolean =
        arguments?.getBoolean(backPressedCancel) == true

    override fun isCancelableOnTouchOutside(): Boolean =
        arguments?.getBoolean(canCloseClickOutside) == true

    override fun getGravity(): Int = Gravity.CENTER

    override fun shouldKeepScreenOn(): Boolean = arguments?.getBoolean(keepScreenOn) == true

    override fun isOutsideTouchable(): Boolean = arguments?.getBoolean(outSideClickAble) == true

    /**
     * Receiver-style callback invoked with this fragment. The empty default does nothing and
     * leaves the dialog open.
     */
    var onClickListener: BaseDialogFragment.() -> Unit = {}

    fun getBtnString(): String = arguments?.getString(btnString) ?: ""

    fun getMessage(): String = arguments?.getString(message) ?: ""

    companion object {
        fun newInstance(
            message: String = "",
            btnString: String = "",
            backPressedCancel: Boolean = true,
            outSideClickAble: Boolean = false,
            canCloseClickOutside: Boolean = true,
            keepScreenOn: Boolean = false,
            onClickListener: BaseDialogFragment.() -> Unit = {},
        ): DialogOneMessageOneBtnOneCloseFragment = DialogOneMessageOneBtnOneCloseFragment().apply {
            arguments = Bundle().apply {
                // Keys are written fully qualified because the factory parameters shadow the
                // top-level constant names.
                putBoolean(com.dortemex.squirrelsleep.base.common.keepScreenOn, keepScreenOn)
                putBoolean(com.dortemex.squirrelsleep.base.common.outSideClickAble, outSideClickAble)
                putBoolean(com.dortemex.squirrelsleep.base.common.canCloseClickOutside, canCloseClickOutside)
                putBoolean(com.dortemex.squirrelsleep.base.common.backPressedCancel, backPressedCancel)
                putString(com.dortemex.squirrelsleep.base.common.message, message)
                putString(
                    com.dortemex.squirrelsleep.base.common.btnString, btnString
                )
            }
            this.onClickListener = {
                onClickListener()
                dismiss()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = DialogFragmentOneMessageOneBtnOneCloseBinding.bind(view)
        with(binding) {
            tvMessage.text = getMessage()
            tvBtn.text = getBtnString()
            tvBtn.setDelayClickListener {
                onClickListener(this@DialogOneMessageOneBtnOneCloseFragment)
            }
            ivClose.setDelayClickListener {
                dismiss()
            }
        }
    }
}
