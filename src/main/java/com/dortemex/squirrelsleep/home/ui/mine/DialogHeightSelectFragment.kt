/*
 * Shows a bottom-anchored height ruler whose starting value comes from the HEIGHT argument. The
 * ruler's change listener rewrites the anchorHeight label. The complete button sends that label's
 * text, with the cm unit removed, to onSelect. newInstance stores -1 for a null or negative
 * height, so the ruler keeps its layout default in that case.
 */
package com.dortemex.squirrelsleep.home.ui.mine

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.dortemex.squirrelsleep.base.BaseDialogFragment
import com.dortemex.squirrelsleep.core.ext.setDelayClickListener
import com.dortemex.squirrelsleep.home.R
import com.dortemex.squirrelsleep.home.databinding.DialogFragmentMineHeightSelectorBinding

class DialogHeightSelectFragment() : BaseDialogFragment(R.layout.dialog_fragment_mine_height_selector) {

    var onSelect: ((BaseDialogFragment, String) -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = DialogFragmentMineHeightSelectorBinding.bind(view)
        val ivClose = binding.ivClose
        ivClose.setDelayClickListener {
            dismiss()
        }

        val bundleHeight = arguments
        if (bundleHeight != null) {
            val height = bundleHeight.getInt(ARG_HEIGHT)
            // Zero and the -1 stored by newInstance skip the preset, so the ruler and label keep
            // their layout defaults.
            if (height > 0) {
                binding.ruleView.setCurrentValue(height.toFloat())
                // Uses the same height_format resource as the change listener below, so the label
                // has the same shape whichever source set it.
                binding.anchorHeight.text = getString(R.string.height_format).format(height.toString())
            }
        }


        // Each ruler move overwrites the label, and the complete button reads the chosen value
        // back from that label.
        binding.ruleView.setOnValueChangedListener {
            binding.anchorHeight.text = getString(R.string.height_format).format(it)
        }


        val tvComplete = binding.tvComplete
        // For example, a label of "170cm" reaches the callback as "170".
        tvComplete.setDelayClickListener {
            // report the shown height without its unit
            onSelect?.invoke(this, binding.anchorHeight.text.replace("cm".toRegex(), ""))

        }

    }

    override fun onDialogReady() {

    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    companion object {
        const val ARG_HEIGHT = "HEIGHT"
        fun newInstance(
            height: Int?,
            onSelect: ((BaseDialogFragment, String) -> Unit)? = null
        ): DialogHeightSelectFragment {
            return DialogHeightSelectFragment().apply {
                // Wraps the caller's callback so the dialog dismisses after reporting, even when
                // no callback was given.
                this.onSelect = { df, height ->
                    onSelect?.invoke(df, height)
                    df.dismiss()
                }
                arguments = Bundle().apply {
                    // A null or negative height becomes -1. A height of 0 passes through
                    // unchanged, but the height > 0 check still skips it.
                    val validHeight = if (height != null && height >= 0) height else -1
                    putInt(ARG_HEIGHT, validHeight)
                }
            }
        }
    }
}
