/*
 * Shows a dialog whose button opens the system battery-saver settings screen, and whose back icon
 * dismisses it. Both handlers are attached in onViewCreated through the bound layout. Pressing the
 * back key cancels the dialog. Touching outside it does nothing.
 */
package com.dortemex.squirrelsleep.home.ui.optimize

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import com.dortemex.squirrelsleep.base.BaseDialogFragment
import com.dortemex.squirrelsleep.core.ext.setDelayClickListener
import com.dortemex.squirrelsleep.home.R
import com.dortemex.squirrelsleep.home.databinding.DialogFragmentCloseBatteryOptimizeBinding

class DialogCloseBatteryFragment : BaseDialogFragment(R.layout.g0) {

    companion object {
        fun newInstance(): DialogCloseBatteryFragment {
            val fragment = DialogCloseBatteryFragment().apply {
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
        // The binding is bound to the view already passed in, not inflated, so its fields refer to
        // that view's children.
        val binding = DialogFragmentCloseBatteryOptimizeBinding.bind(view)
        //授权按钮
        binding.btnGoSetting.setDelayClickListener {
            // Below API 22 the click does nothing and the dialog stays open, since the
            // battery-saver settings action is only used from that level on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                val batterSaverIntent: Intent =
                    Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS)
                startActivity(batterSaverIntent)
            }
        }
        //back
        binding.ivBack.setDelayClickListener {
            // Dismissing does not affect the settings screen state; the parent list re-checks
            // power-save mode in its own onResume.
            this@DialogCloseBatteryFragment.dismiss()
        }


    }
}
