/*
 * Shows a full-width dialog with a title, a message, one main button and one secondary text
 * action, all configured through the fragment arguments. newInstance writes the texts and flags
 * into a Bundle and sets the two click-handler fields. onViewCreated reads those arguments back
 * into the bound views and wires each clickable view to its handler. The handlers are plain fields
 * rather than Bundle entries, so a fresh instance created through the no-arg constructor holds
 * only the default handlers, which just dismiss.
 */
package com.dortemex.squirrelsleep.base.common

import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import com.dortemex.squirrelsleep.base.BaseDialogFragment
import com.dortemex.squirrelsleep.base.R
import com.dortemex.squirrelsleep.base.databinding.DialogFragmentOneTitleOneMessageOneButtonOneInconspicuousBinding
import com.dortemex.squirrelsleep.core.ext.dpToPx
import com.dortemex.squirrelsleep.core.ext.setDelayClickListener

class OneTitleOneMessageOneButtonOneInconspicuousDF: BaseDialogFragment(R.layout.dialog_fragment_one_title_one_message_one_button_one_inconspicuous) {

    override fun onDialogReady() {}

    /**
     * Reads the flag that newInstance stores from backPressedCancel, so a back-navigation option drives
     * this value; it is false when no arguments are set.
     */
    override fun isBackPressedCancel():Boolean = arguments?.getBoolean("BACK_PRESSED_CANCEL") == true

    /**
     * Gives false when no arguments are set, even though newInstance defaults
     * isCanCloseClickOutside to true.
     */
    override fun isCancelableOnTouchOutside(): Boolean  = arguments?.getBoolean("CAN_CLOSE_CLICK_OUTSIDE") == true

    override fun getGravity(): Int = Gravity.FILL

    /**
     * Gives false without arguments, matching newInstance's default of isKeepScreenOn = false.
     */
    override fun shouldKeepScreenOn(): Boolean = arguments?.getBoolean("KEEP_SCREEN_ON") == true

    /**
     * Driven by the outSideClickAble argument, which newInstance stores under
     * "OUT_SIDE_CLICK_ABLE".
     */
    override fun isOutsideTouchable(): Boolean = arguments?.getBoolean("OUT_SIDE_CLICK_ABLE") == true

    /**
     * Each text getter falls back to an empty string when the arguments or the key are absent, so
     * the views never receive null.
     */
    fun getTitle(): String = arguments?.getString("TITLE_STRING") ?: ""

    /**
     * Read as a CharSequence rather than a String so that spans in the message, such as links, are
     * kept.
     */
    fun getMessage(): CharSequence = arguments?.getCharSequence("MESSAGE") ?: ""

    fun getInconspicuousText(): String = arguments?.getString(INCONSPICUOUS_KEY)?:""

    fun getBtnText(): String = arguments?.getString("BTN_STRING") ?: ""

    /**
     * Default handler that only dismisses; newInstance replaces it with a wrapper around the
     * caller's callback.
     */
    var btnClickHandler: ((dialog: BaseDialogFragment) -> Unit)? =  {
        it.dismiss()
    }

    var inconspicuousClickHandler: ((dialog: BaseDialogFragment) -> Unit)? =  {
        it.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        DialogFragmentOneTitleOneMessageOneButtonOneInconspicuousBinding.bind(view).run{

            tvTitle.text = getTitle()
            tvMessage.text = getMessage()
            tvMessageAnchor.text = getMessage()
            // Without LinkMovementMethod, ClickableSpans in the message would show but not respond
            // to taps.
            tvMessage.movementMethod = LinkMovementMethod.getInstance()
            tvBtn.text = getBtnText()
            tvInconspicuous.text = getInconspicuousText()

            // Rounded top corners; the bottom part is squared off by the plain rect
            mask.setMaskDraw { canvas, paint ->
                canvas.drawRoundRect(
                    RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat()),
                    20.dpToPx.toFloat(),
                    20.dpToPx.toFloat(),
                    paint)

                // This rect covers everything below the top 20dp, which squares the bottom
                // corners, so only the two top corners keep the 20dp radius.
                canvas.drawRect(Rect(0, 20.dpToPx, canvas.width, canvas.height),paint)
            }

            // invoke returns Unit, so the elvis reaches dismiss() only when the handler field has
            // been set to null.
            tvBtn.setDelayClickListener{ btnClickHandler?.invoke(this@OneTitleOneMessageOneButtonOneInconspicuousDF) ?: dismiss() }

            tvInconspicuous.setDelayClickListener{ inconspicuousClickHandler?.invoke(this@OneTitleOneMessageOneButtonOneInconspicuousDF) ?: dismiss() }

        }

    }

    companion object{

        /**
         * Public so the secondary-action text can be read with the same key that newInstance
         * writes.
         */
        const val INCONSPICUOUS_KEY = "INCONSPICUOUS_STRING"

        /**
         * Each Pair holds the label shown on a clickable view and the callback for that view. The
         * flags default to back cancelling, outside touch off, closing on outside click and no
         * keep-screen-on.
         */
        fun newInstance(
            title: String,
            message: CharSequence,
            btnName: Pair<String, (dialog: BaseDialogFragment) -> Unit>,
            inconspicuous: Pair<String, (dialog: BaseDialogFragment) -> Unit>,
            backPressedCancel: Boolean = true,
            outSideClickAble: Boolean = false,
            isCanCloseClickOutside:Boolean = true,
            isKeepScreenOn:Boolean = false
        ): OneTitleOneMessageOneButtonOneInconspicuousDF = OneTitleOneMessageOneButtonOneInconspicuousDF().also { df ->

            val args = Bundle().apply {
                putBoolean("KEEP_SCREEN_ON", isKeepScreenOn)
                putBoolean("OUT_SIDE_CLICK_ABLE", outSideClickAble)
                putBoolean("CAN_CLOSE_CLICK_OUTSIDE", isCanCloseClickOutside)
                putBoolean("BACK_PRESSED_CANCEL", backPressedCancel)
                putCharSequence("MESSAGE", message)
                putString("BTN_STRING", btnName.first)
                putString("TITLE_STRING", title)
                putString(INCONSPICUOUS_KEY, inconspicuous.first)
            }
            // Runs the caller's callback and then dismisses, so the callback doesn't have to close
            // the dialog itself.
            df.btnClickHandler = {
                btnName.second.invoke(it)
                it.dismiss()
            }

            df.inconspicuousClickHandler = {
                inconspicuous.second.invoke(it)
                it.dismiss()
            }


            // The arguments have to be in place before the fragment is shown, because every getter
            // above reads them.
            df.arguments = args
        }

    }
}
