/*
 * Builds a centred dialog with a title, a message, one action button and a close icon. All of its
 * settings travel in the fragment's arguments Bundle, and the overridden BaseDialogFragment hooks
 * read them back from there. newInstance packs every option under a string key and stores a click
 * callback that runs the caller's lambda before dismissing. onViewCreated then binds the strings
 * into the layout, wires the button to that callback and wires the close icon straight to dismiss.
 * Each key is a plain literal, so the writer in newInstance and the matching getter must keep the
 * same spelling.
 */
package com.dortemex.squirrelsleep.base.common

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.dortemex.squirrelsleep.base.BaseDialogFragment
import com.dortemex.squirrelsleep.base.R
import com.dortemex.squirrelsleep.base.databinding.DialogFragmentOneTitleOneMessageOneBtnOneCloseBinding
import com.dortemex.squirrelsleep.core.ext.setDelayClickListener

class DialogOneTitleOneMessageOneBtnOneCloseFragment
    : BaseDialogFragment(R.layout.dialog_fragment_one_title_one_message_one_btn_one_close) {

    companion object {
        /**
         * Every parameter has a default, so a call with none gives empty texts, a back press that
         * does not cancel, outside touches allowed, outside-tap cancel on and the screen kept on.
         */
        fun newInstance(
            title: String = "",
            message: String = "",
            btnString: String = "",
            backPressedCancel: Boolean = false,
            outSideClickAble: Boolean = true,
            isCancelableOnTouchOutside: Boolean = true,
            shouldKeepScreenOn: Boolean = true,
            onClickListener: (BaseDialogFragment) -> Unit = {}
        ): DialogOneTitleOneMessageOneBtnOneCloseFragment {
            // Only Bundle values are stored here; the click callback cannot go into the Bundle and
            // is kept in the clickListener field instead.
            val bundle = Bundle().apply {
                putBoolean("KEEP_SCREEN_ON", shouldKeepScreenOn)
                // This key holds outSideClickAble, and isOutsideTouchable() reads it back, so both
                // sides must change together.
                putBoolean("OUT_SIDE_CLICK_ABLE", outSideClickAble)
                putBoolean("CAN_CLOSE_CLICK_OUTSIDE", isCancelableOnTouchOutside)
                // This key holds backPressedCancel, which isBackPressedCancel() reads
                // back.
                putBoolean("BACK_PRESSED_CANCEL", backPressedCancel)
                putString("TITLE_STRING", title)
                putString("MESSAGE", message)
                putString("BTN_STRING", btnString)
            }
            return DialogOneTitleOneMessageOneBtnOneCloseFragment().apply {
                arguments = bundle
                // The dialog is dismissed after the caller's listener has run
                setOnClickListener {
                    onClickListener(it)
                    it.dismiss()
                }
            }
        }
    }

    override fun onDialogReady() {
    }

    override fun isBackPressedCancel(): Boolean {
        // If arguments is null, the elvis gives false; if the key is missing, Bundle.getBoolean
        // also returns false, so every flag getter falls back to false.
        return arguments?.getBoolean("BACK_PRESSED_CANCEL") ?: false
    }

    override fun isCancelableOnTouchOutside(): Boolean {
        return arguments?.getBoolean("CAN_CLOSE_CLICK_OUTSIDE") ?: false
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun shouldKeepScreenOn(): Boolean {
        return arguments?.getBoolean("KEEP_SCREEN_ON") ?: false
    }

    override fun isOutsideTouchable(): Boolean {
        return arguments?.getBoolean("OUT_SIDE_CLICK_ABLE") ?: false
    }

    // These string getters return an empty string when arguments is null or the key is absent.
    fun getBtnString(): String = arguments?.getString("BTN_STRING") ?: ""
    fun getMessage(): String = arguments?.getString("MESSAGE") ?: ""

    // This starts as a no-op, so a fragment built without newInstance shows a button that does
    // nothing, while the close icon still dismisses it.
    private var clickListener: (BaseDialogFragment) -> Unit = {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(DialogFragmentOneTitleOneMessageOneBtnOneCloseBinding.bind(view)) {
            tvMessage.text = getMessage()
            tvTitle.text = getTitle()
            tvBtn.text = getBtnString()
            // The listener is looked up through getOnClickListener at click time, not at bind
            // time, so a listener set after the view is created is still the one called.
            tvBtn.setDelayClickListener { getOnClickListener().invoke(this@DialogOneTitleOneMessageOneBtnOneCloseFragment) }
            // The close icon dismisses directly and never calls the click callback.
            ivClose.setDelayClickListener { dismiss() }
        }

    }

    fun getOnClickListener(): (BaseDialogFragment) -> Unit {
        return clickListener
    }

    fun getTitle(): String {
        return arguments?.getString("TITLE_STRING") ?: ""
    }


    fun setOnClickListener(function: (BaseDialogFragment) -> Unit) {
        this.clickListener = function
    }

}
