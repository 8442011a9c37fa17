/*
 * Shows an about-us dialog with the app version, fixed contact email and hotline text, and a line
 * holding two tappable labels. Each label opens a web view dialog for an agreement page whose path
 * is built from the channel id. The back icon closes the dialog with dismissAllowingStateLoss,
 * which does not throw if the fragment's state has already been saved.
 */
package com.dortemex.squirrelsleep.home.ui.mine

import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import com.blankj.utilcode.util.AppUtils
import com.dortemex.squirrelsleep.base.BaseDialogFragment
import com.dortemex.squirrelsleep.base.common.CommonWebViewDialogFragment
import com.dortemex.squirrelsleep.core.ext.ChannelIdExt
import com.dortemex.squirrelsleep.core.ext.FragmentExt
import com.dortemex.squirrelsleep.core.ext.buildSpan
import com.dortemex.squirrelsleep.core.ext.setDelayClickListener
import com.dortemex.squirrelsleep.home.R
import com.dortemex.squirrelsleep.home.databinding.DialogFragmentAboutUsBinding

class DialogMineAboutUsFragment : BaseDialogFragment(R.layout.dialog_fragment_about_us) {

    override fun onDialogReady() = Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        DialogFragmentAboutUsBinding.bind(view).run {
            ivBack.setDelayClickListener { dismissAllowingStateLoss() }

            // The version name from AppUtils fills the current_version_format string resource
            // through String.format.
            tvVersion.text = String.format(getString(R.string.current_version_format), AppUtils.getAppVersionName())
            tvEmail.text = "contact@company.example"
            tvCustomHotline.text = "4000000000"
            // buildSpan receives label-to-action pairs. The separator is paired with null, so it
            // gets no action. The two labels open the privacy page and the user agreement page.
            // With channel id "abc", the privacy path becomes api/agreement/private/abc.html. The
            // parsed color and false are passed to buildSpan as given.
            tvPrivacy.text = buildSpan(listOf(
                "隐私政策   " to {
                    FragmentExt.showDialogFragment(
                        CommonWebViewDialogFragment.newInstance(
                            "api/agreement/private/${ChannelIdExt.channelId}.html",
                            "隐私政策"
                        ),
                        childFragmentManager,
                        "privacy"
                    )
                },
                "｜" to null,
                "   用户协议" to {
                    FragmentExt.showDialogFragment(
                        CommonWebViewDialogFragment.newInstance(
                            "api/agreement/user/${ChannelIdExt.channelId}.html",
                            "用户协议"
                        ),
                        childFragmentManager,
                        "privacy"
                    )
                }
            ), Color.parseColor("#4A70F5"), false)
            // LinkMovementMethod lets clickable spans in the TextView receive taps; without it the
            // labels show but do not react.
            tvPrivacy.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    companion object {

        /**
         * Like the help dialog, this factory attaches an empty arguments Bundle.
         */
        fun newInstance(): DialogMineAboutUsFragment {
            val f = DialogMineAboutUsFragment()
            val b = Bundle()
            f.arguments = b
            return f
        }
    }
}
