/*
 * Shows a bottom-anchored gender picker whose starting index comes from the GENDER argument. The
 * picker keeps selectedGender current. The complete button passes the matching label to onSelect.
 * newInstance wraps that callback so the dialog closes itself after reporting.
 */
package com.dortemex.squirrelsleep.home.ui.mine

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.dortemex.squirrelsleep.base.BaseDialogFragment
import com.dortemex.squirrelsleep.core.ext.setDelayClickListener
import com.dortemex.squirrelsleep.home.R
import com.dortemex.squirrelsleep.home.databinding.DialogFragmentGerderSelectorBinding

class DialogGerderFragment(
) : BaseDialogFragment(R.layout.dialog_fragment_gerder_selector) {

    /**
     * This is an index into the two-label list that the picker and the complete button share. 0
     * selects the first label and 1 the second.
     */
    private var selectedGender = 0
    var onSelect: ((BaseDialogFragment, String) -> Unit)? = null
    override fun isBackPressedCancel(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = DialogFragmentGerderSelectorBinding.bind(view)
        val ivClose = binding.ivClose
        ivClose.setDelayClickListener {
            dismiss()
        }
        // If the arguments bundle or the key is missing, the index falls back to 0.
        selectedGender = arguments?.getInt(ARG_GENDER, 0) ?: 0
        binding.simplePickerActions.setData(listOf("男", "女"), selectedGender) {
            selectedGender = it
        }

        val tvComplete = binding.tvComplete
        tvComplete.setDelayClickListener {
            // This uses the same label order as the picker list, so index 1 reports the second
            // label.
            onSelect?.invoke(this, arrayOf("男", "女")[selectedGender])
        }
    }

    override fun onDialogReady() {

    }

    override fun isCancelableOnTouchOutside(): Boolean {
        return false
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    companion object {
        const val ARG_GENDER = "GENDER"
        fun newInstance(
            gender: Int,
            onSelect: ((BaseDialogFragment, String) -> Unit)? = null
        ): DialogGerderFragment {
            return DialogGerderFragment().apply {
                // Wraps the caller's callback so the dialog dismisses after reporting, even when
                // no callback was given.
                this.onSelect = { df, gerder ->
                    onSelect?.invoke(df, gerder)
                    df.dismiss()
                }
                arguments = Bundle().apply {
                    putInt(ARG_GENDER, gender)
                }
            }
        }
    }
}
