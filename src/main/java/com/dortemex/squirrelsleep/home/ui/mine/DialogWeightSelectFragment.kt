/*
 * Shows a bottom-anchored ruler for picking a weight and reports the chosen value as text.
 * newInstance stores the starting weight in the arguments and wraps the caller's callback so that
 * the dialog dismisses itself after reporting. onViewCreated reads that weight back, keeps the
 * label in step with the ruler, and on the complete button sends the label text without "kg". Back
 * press and outside touches are turned off, so only close or complete end it.
 */
package com.dortemex.squirrelsleep.home.ui.mine

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.dortemex.squirrelsleep.base.BaseDialogFragment
import com.dortemex.squirrelsleep.core.ext.setDelayClickListener
import com.dortemex.squirrelsleep.home.R
import com.dortemex.squirrelsleep.home.databinding.DialogFragmentMineWeightSelectorBinding

/**
 * 体重选择
 */
class DialogWeightSelectFragment : BaseDialogFragment(R.layout.dialog_fragment_mine_weight_selector) {

    /**
     * 体重选择回调
     */
    var onWeightSelected: ((BaseDialogFragment, weight: String) -> Unit)? = null

    companion object {
        const val ARG_WEIGHT = "WEIGHT"

        /**
         * 实例化
         * @param weight 体重
         */
        fun newInstance(
            weight: Int?,
            onWeightSelected: ((BaseDialogFragment, weightText: String) -> Unit)? = null
        ): DialogWeightSelectFragment {
            val arguments = Bundle()
            // Null or negative input is stored as -1. For example, -5 becomes -1, while 0 is kept
            // but is later treated as unset by the weight > 0 check.
            arguments.putInt(ARG_WEIGHT, if (weight == null || weight < 0) -1 else weight)
            val target = DialogWeightSelectFragment()
            // The wrapper dismisses the dialog even when the caller passed no callback.
            target.onWeightSelected = { dialog, text ->
                onWeightSelected?.invoke(dialog, text)
                dialog.dismiss()
            }
            target.arguments = arguments
            return target
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = DialogFragmentMineWeightSelectorBinding.bind(view)

        binding.ivClose.setDelayClickListener {
            dismiss()
        }

        // The -1 fallback applies only when arguments is null.
        val weight = arguments?.getInt(ARG_WEIGHT) ?: -1
        if (weight > 0) {
            binding.ruleView.setCurrentValue(weight.toFloat())
            binding.anchorHeight.text = String.format(getString(R.string.weight_format), weight.toString())
        }

        binding.ruleView.setOnValueChangedListener {
            binding.anchorHeight.text = String.format(getString(R.string.weight_format), it)
        }

        binding.tvComplete.setDelayClickListener {
            // The result comes from the label text, not from the ruler, so it depends on the
            // weight_format output; a label such as "65kg" yields "65".
            onWeightSelected?.invoke(this, binding.anchorHeight.text.toString().replace("kg".toRegex(), ""))
        }
    }

    override fun isBackPressedCancel() = false

    override fun isCancelableOnTouchOutside() = false

    override fun getGravity() = Gravity.BOTTOM

    override fun onDialogReady() {
    }
}
