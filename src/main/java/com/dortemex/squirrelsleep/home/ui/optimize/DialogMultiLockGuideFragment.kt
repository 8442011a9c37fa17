/*
 * Shows a guide dialog whose content comes entirely from its layout. Its only wired action is the
 * back icon, which dismisses it. The back key also cancels it, while outside taps are ignored.
 */
package com.dortemex.squirrelsleep.home.ui.optimize

import android.os.Bundle
import android.view.View
import com.dortemex.squirrelsleep.base.BaseDialogFragment
import com.dortemex.squirrelsleep.core.ext.setDelayClickListener
import com.dortemex.squirrelsleep.home.R
import com.dortemex.squirrelsleep.home.databinding.DialogFragmentTaskLockBinding

class DialogMultiLockGuideFragment : BaseDialogFragment(R.layout.K0) {

    companion object {
        fun newInstance(): DialogMultiLockGuideFragment {
            val fragment = DialogMultiLockGuideFragment().apply {
                arguments = Bundle()
            }
            return fragment
        }
    }

    override fun onDialogReady() {
    }

    override fun isBackPressedCancel(): Boolean {
        return true
    }

    override fun isCancelableOnTouchOutside(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only ivBack is used from the binding, because nothing else in this layout needs code.
        val binding = DialogFragmentTaskLockBinding.bind(view)
        //back
        binding.ivBack.setDelayClickListener {
            this@DialogMultiLockGuideFragment.dismiss()
        }


    }
}
