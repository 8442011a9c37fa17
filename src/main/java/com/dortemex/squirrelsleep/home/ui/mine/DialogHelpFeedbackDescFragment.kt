/*
 * Shows a help topic's title and body, taken from its arguments bundle, and lets the user open a
 * custom feedback dialog from it. newInstance writes both strings under private keys, and
 * onViewCreated reads them back once the view exists. The back icon closes the dialog with
 * dismissAllowingStateLoss, and onDialogReady does nothing.
 */
package com.dortemex.squirrelsleep.home.ui.mine

import android.os.Bundle
import android.view.View
import com.dortemex.squirrelsleep.base.BaseDialogFragment
import com.dortemex.squirrelsleep.core.ext.FragmentExt
import com.dortemex.squirrelsleep.core.ext.setDelayClickListener
import com.dortemex.squirrelsleep.home.R
import com.dortemex.squirrelsleep.home.databinding.DialogFragmentHelpFeedbackDescBinding

class DialogHelpFeedbackDescFragment : BaseDialogFragment(R.layout.dialog_fragment_help_feedback_desc) {
    override fun onDialogReady() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = DialogFragmentHelpFeedbackDescBinding.bind(view)
        val bundle = arguments
        if (bundle != null) {
            // A missing key leaves the layout's default title in place. The content text below
            // follows the same rule.
            var titleStr = bundle.getString(ARG_TITLE_STRING)
            if (titleStr != null) {
                binding.tvTopicTitle.text = titleStr
            }
            var contentStr = bundle.getString(ARG_CONTENT_STRING)
            if (contentStr != null) {
                binding.tvTopicContent.text = contentStr
            }
        }
        val btnFeedBack = binding.btnFeedBack
        btnFeedBack.setDelayClickListener {
            with(FragmentExt) {
                // Passing childFragmentManager makes the feedback dialog a child fragment of this
                // dialog rather than of its host.
                DialogFeedbackCustomFragment.newInstance().showDialogFragment(
                    fm = childFragmentManager,
                    tag = "feedback custom"
                )
            }
        }
        binding.ivBack.setOnClickListener {
            // Unlike a plain dismiss, dismissAllowingStateLoss still closes the dialog after the
            // host's state has been saved.
            dismissAllowingStateLoss()
        }
    }

    companion object {
        /**
         * These keys are private, so callers supply the title and content through newInstance.
         */
        private const val ARG_TITLE_STRING: String = "TITLE_STRING"
        private const val ARG_CONTENT_STRING: String = "CONTENT_STRING"
        fun newInstance(title: String, content: String): DialogHelpFeedbackDescFragment {
            return DialogHelpFeedbackDescFragment().apply {
                val bundle = Bundle().apply {
                    putString(ARG_TITLE_STRING, title)
                    putString(ARG_CONTENT_STRING, content)
                }
                arguments = bundle
            }
        }
    }
}
