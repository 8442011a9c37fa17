/*
 * Shows a guide dialog whose description text is built from four string pieces, plus a button that
 * opens the system app-details settings screen for this app's package. The view binding is
 * attached in onViewCreated, and the two click handlers are wired there. The back key cancels the
 * dialog and outside taps do not. The back icon dismisses it, but the settings button leaves it
 * open.
 */
package com.dortemex.squirrelsleep.home.ui.optimize

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.core.graphics.toColorInt
import com.blankj.utilcode.util.AppUtils
import com.dortemex.squirrelsleep.base.BaseDialogFragment
import com.dortemex.squirrelsleep.core.ext.buildSpan
import com.dortemex.squirrelsleep.core.ext.setDelayClickListener
import com.dortemex.squirrelsleep.home.R
import com.dortemex.squirrelsleep.home.databinding.DialogFragmentAllowBackgroundBinding

class DialogAllowBackgroundFragment : BaseDialogFragment(R.layout.a0) {

    companion object {
        fun newInstance(): DialogAllowBackgroundFragment {
            val fragment = DialogAllowBackgroundFragment().apply {
                arguments = Bundle()
            }
            return fragment
        }
    }

    /**
     * Empty, because all setup needs the view and happens in onViewCreated.
     */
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
        val binding = DialogFragmentAllowBackgroundBinding.bind(view)

        //设置描述
        binding.tvStepDesc.text = buildSpan(
            listOf(
                getString(R.string.H) to null,
                getString(R.string.I) to {
                    //空即可
                },
                getString(R.string.J) to null,
                getString(R.string.K) to {
                    //空即可
                }
            ),
            color = "#4A70F5".toColorInt(),
            underlineText = false
        )

        //授权按钮
        binding.btnGoSetting.setDelayClickListener {
            // The data URI is "package:" plus the app's package name; for example, package a.b
            // gives package:a.b, which points the details screen at this app.
            val intent = Intent().apply {
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                data = Uri.parse("package:${AppUtils.getAppPackageName()}")
            }
            // The dialog is not dismissed here, so it is still showing when the user comes back
            // from settings.
            startActivity(intent)
        }
        //back
        binding.ivBack.setDelayClickListener {
            this@DialogAllowBackgroundFragment.dismiss()

        }


    }
}
