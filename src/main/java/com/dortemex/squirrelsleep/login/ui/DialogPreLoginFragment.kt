/*
 * Shows a full-screen pre-login dialog with the stored user's nickname and avatar, a login icon
 * picked from the view model's pre-login type, and a consent checkbox with links to the
 * agreements. Consent lives only in tvPrivacy's selected flag. When the login button is pressed
 * without consent, a prompt opens, and its button sets consent and then performs the login. With
 * consent, the login runs at once through the LoginViewModel shared with the host activity.
 */
package com.dortemex.squirrelsleep.login.ui

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.Glide
import com.dortemex.login_core.login.core.LoginType
import com.dortemex.squirrelsleep.base.BaseDialogFragment
import com.dortemex.squirrelsleep.base.common.CommonWebViewDialogFragment
import com.dortemex.squirrelsleep.base.common.DialogOneMessageOneBtnOneCloseFragment
import com.dortemex.squirrelsleep.core.constants.UserConstants
import com.dortemex.squirrelsleep.core.ext.ChannelIdExt
import com.dortemex.squirrelsleep.core.ext.FragmentExt
import com.dortemex.squirrelsleep.core.ext.TextViewEx
import com.dortemex.squirrelsleep.core.ext.dpToPxInt
import com.dortemex.squirrelsleep.core.ext.loadViewImage
import com.dortemex.squirrelsleep.core.ext.setDelayClickListener
import com.dortemex.squirrelsleep.login.R
import com.dortemex.squirrelsleep.login.databinding.DialogFragmentPreLoginBinding
import com.dortemex.squirrelsleep.login.viewmodel.LoginViewModel

class DialogPreLoginFragment : BaseDialogFragment(R.layout.dialog_fragment_pre_login) {


    override fun isBackPressedCancel() = true

    override fun isCancelableOnTouchOutside() = true

    /**
     * The dialog fills the whole window; Back, a tap outside and the dimmed background are all
     * enabled by the neighbouring overrides.
     */
    override fun getGravity() = Gravity.FILL

    override fun isDimBehind() = true

    /**
     * The view model is scoped to the activity, so the login result is visible to the host
     * activity and its other fragments. The lazy delegate requires the fragment to be attached
     * before first access.
     */
    private val viewModelLazy by activityViewModels<LoginViewModel>()
    private val viewModel: LoginViewModel
        get() = viewModelLazy

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewBinding = DialogFragmentPreLoginBinding.bind(view)
        viewBinding.run {
            // Segments with a null action render as plain text, and the two agreement segments
            // become links in the given colour.
            with(TextViewEx) { tvPrivacy.setClickTexts(
                listOf(
                    Pair("我已阅读并同意", null),
                    Pair("《用户协议》", {
                        // The page path is built from the channel id; for example, channel id 7
                        // gives "api/agreement/user/7.html".
                        val fragment = CommonWebViewDialogFragment.newInstance(
                            "api/agreement/user/" + ChannelIdExt.channelId + ".html", "用户协议"
                        )
                        FragmentExt.showDialogFragment(
                            fragment, childFragmentManager, "privacy"
                        )
                    }),
                    Pair("和", null),
                    Pair("《隐私政策》", {
                        val fragment = CommonWebViewDialogFragment.newInstance(
                            "api/agreement/private/" + ChannelIdExt.channelId + ".html", "隐私政策"
                        )
                        FragmentExt.showDialogFragment(
                            fragment, childFragmentManager, "privacy"
                        )
                    }),
                ), Color.parseColor("#4A70F5"), false, false
            ) }
            // Toggling keeps the text and the checkbox image in the same selected state. The
            // text's flag is the one checkPrivacyAndProceed reads.
            vPrivacy.setDelayClickListener {
                val isSelected = !tvPrivacy.isSelected
                tvPrivacy.isSelected = isSelected
                ivPrivacy.isSelected = isSelected
            }
            ivBack.setDelayClickListener {
                dismiss()
            }
            // QQ_LOGIN and ALI_AUTH have their own icons; every other type, WE_CHAT_AUTH included,
            // shows the WeChat icon.
            Glide.with(root).load(
                when (viewModel.getPreLoginType()) {
                    LoginType.ALI_AUTH -> R.drawable.ic_login_ali_auth
                    LoginType.QQ_LOGIN -> R.drawable.ic_login_qq
                    else -> R.drawable.ic_login_we_chat
                }
            ).into(ivLogin)

            // Asks the user to accept the agreements first; on acceptance, ticks the box and runs the action
            fun checkPrivacyAndProceed(function: () -> Unit): Boolean {
                // Returns false without consent, after opening the prompt; the deferred action
                // then runs only from the prompt's button.
                val isBoolean = viewBinding.tvPrivacy.isSelected
                if (!isBoolean) {
                    val dialog = DialogOneMessageOneBtnOneCloseFragment.newInstance(
                        message = getString(R.string.please_read_and_agree_content),
                        btnString = getString(R.string.agree_and_register),
                        onClickListener = {
                            viewBinding.tvPrivacy.isSelected = true
                            viewBinding.ivPrivacy.isSelected = true
                            function()
                        },
                    )
                    FragmentExt.showDialogFragment(dialog, childFragmentManager, "agree privacy")
                }
                return isBoolean
            }

            // The branch must match the icon chosen above. QQ only reports that it is unsupported,
            // and any unlisted type just closes this dialog.
            fun loginByType() {
                when (viewModel.getPreLoginType()) {
                    LoginType.QQ_LOGIN -> viewModel.showLoginNotSupported(requireActivity())
                    LoginType.WE_CHAT_AUTH -> viewModel.loginWithWeChat(requireActivity())
                    LoginType.ALI_AUTH -> viewModel.loginWithAliAuth(requireActivity())
                    else -> this@DialogPreLoginFragment.dismiss()
                }
            }

            btnLogin.setDelayClickListener {
                // Returning early means the login starts once, from either here or the prompt
                // callback, never both.
                if (checkPrivacyAndProceed { loginByType() }.not()) return@setDelayClickListener
                loginByType()
            }
            tvOtherLogin.setDelayClickListener {
                dismiss()
            }
            // A missing pre-login record leaves the nickname empty.
            tvNickName.text = UserConstants.preLoginInfo?.nickName ?: ""
            // The avatar shows the default drawable while loading or on failure, then is sized to
            // 104dp and cropped to a circle.
            root.loadViewImage(UserConstants.preLoginInfo?.avatar ?: "").placeholder(R.drawable.ic_avatar_default)
                .error(R.drawable.ic_avatar_default).override(104.dpToPxInt()).circleCrop().into(ivAvatar)
        }
    }

    override fun onDialogReady() {}

    companion object {
        /**
         * The bundle is empty, so the dialog needs no arguments.
         */
        fun newInstance() = DialogPreLoginFragment().apply {
            arguments = Bundle()
        }
    }
}
