/*
 * Builds a dialog anchored to the bottom of the screen that shows a title, a confirm button and a
 * vertical list of sheet items. newInstance writes the display flags and strings into a Bundle
 * that becomes the arguments. The confirm callback and the wrapped item list are kept only in this
 * instance's fields. The overridden getters read the flags back from arguments, and onViewCreated
 * binds the title, button text, confirm click and item list to the layout.
 */
package com.dortemex.squirrelsleep.base.common

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.dortemex.squirrelsleep.base.BaseDialogFragment
import com.dortemex.squirrelsleep.base.R
import com.dortemex.squirrelsleep.base.adapter.CommonSheetAdapter
import com.dortemex.squirrelsleep.base.adapter.CommonSheetItem
import com.dortemex.squirrelsleep.base.databinding.DialogFragmentCommonBottomSheetBinding
import com.dortemex.squirrelsleep.core.ext.setDelayClickListener

class CommonBottomSheetDF :
    BaseDialogFragment(R.layout.dialog_fragment_common_bottom_sheet) {

    companion object {
        fun newInstance(
            title: String = "",
            btnString: String = "",
            sheetItems: List<CommonSheetItem>,
            backPressedCancel: Boolean = true,
            outSideClickAble: Boolean = true,
            canCloseClickOutside: Boolean = true,
            keepScreenOn: Boolean = false,
            btnCancelDF: Boolean = true,
            itemClickDismiss: Boolean = true,
            onClickListener: (dialogFragment: BaseDialogFragment) -> Unit = {}
        ): CommonBottomSheetDF {
            // These keys must match the ones the getters below read; a mismatched key silently
            // yields false or "" there.
            val bundle = Bundle()
            bundle.putBoolean("KEEP_SCREEN_ON", keepScreenOn)
            bundle.putBoolean("OUT_SIDE_CLICK_ABLE", outSideClickAble)
            bundle.putBoolean("CAN_CLOSE_CLICK_OUTSIDE", canCloseClickOutside)
            bundle.putBoolean("BACK_PRESSED_CANCEL", backPressedCancel)
            bundle.putString("TITLE_STRING", title)
            bundle.putString("BTN_STRING", btnString)
            // onConfirmClick and sheetItems are both set inside also, before the fragment is
            // returned, so they are in place before its view is created.
            return CommonBottomSheetDF()
                .also {
                    // Inside this lambda `it` is the new fragment, so onClickListener receives it.
                    // dismiss runs afterwards only when btnCancelDF is true.
                    it.onConfirmClick = {
                        onClickListener(it)
                        if (btnCancelDF) {
                            it.dismiss()
                        }
                    }
                    // Each item is rewrapped so its own clickListener runs first, then dismiss only if
                    // itemClickDismiss. The caller's list is only read, not modified.
                    it.sheetItems.clear()
                    // The map lambda names its parameter item, so the inner `it` still refers to
                    // the fragment, and dismiss closes this sheet.
                    it.sheetItems.addAll(sheetItems.map { item ->
                        CommonSheetItem(item.title, item.message) {
                            item.onClickListener()
                            if (itemClickDismiss) {
                                it.dismiss()
                            }
                        }
                    })
                    it.arguments = bundle
                }
        }
    }

    /**
     * Filled only by newInstance; onViewCreated passes it to the adapter once.
     */
    val sheetItems = mutableListOf<CommonSheetItem>()

    /**
     * The elvis covers null arguments, and getBoolean returns false for a missing key. A fragment
     * built without newInstance therefore gets false here and in the three similar getters, even
     * though newInstance defaults backPressedCancel to true.
     */
    override fun isBackPressedCancel() = arguments?.getBoolean("BACK_PRESSED_CANCEL")?: false

    override fun onDialogReady() = Unit

    override fun isCancelableOnTouchOutside() = arguments?.getBoolean("CAN_CLOSE_CLICK_OUTSIDE")?: false

    override fun getGravity() = Gravity.BOTTOM

    override fun shouldKeepScreenOn() = arguments?.getBoolean("KEEP_SCREEN_ON")?: false

    override fun isOutsideTouchable() = arguments?.getBoolean("OUT_SIDE_CLICK_ABLE")?: false

    /**
     * Defaults to a no-op. newInstance replaces it with the caller's callback followed by dismiss
     * when btnCancelDF is true.
     */
    var onConfirmClick: () -> Unit = {}

    /**
     * Falls back to "" when arguments or the key are missing; newInstance's default "" also leaves
     * the button text empty.
     */
    val btnString
        get() = arguments?.getString("BTN_STRING")?: ""

    val titleString
        get() = arguments?.getString("TITLE_STRING")?: ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DialogFragmentCommonBottomSheetBinding.bind(view).apply {
            tvTitle.text = titleString
            btnConfirm.text = btnString
            btnConfirm.setDelayClickListener {
                onConfirmClick()
            }
            rvSheet.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            rvSheet.adapter = CommonSheetAdapter().apply {
                // The adapter receives the fragment's own list, which already holds the wrapped
                // items that dismiss the sheet.
                setItems(sheetItems)
            }
        }
    }
}
