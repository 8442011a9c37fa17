/*
 * Shows which WeChat, Ali and QQ accounts are linked to the user and lets them bind or unbind each
 * one. The auth response passed in the arguments seeds the view model, and every authInfo emission
 * redraws the three rows and their click handlers. When a bind succeeds, platform info is
 * refreshed. Each time loading ends, login params are fetched again, and each params response
 * configures LoginSdk through startLogin. The two scoped view models must be injected before any
 * collector touches them, and every dismiss logs LoginSdk out.
 */
package com.dortemex.squirrelsleep.home.ui.mine

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.dortemex.login_core.login.LoginConfig
import com.dortemex.login_core.login.LoginSdk
import com.dortemex.login_core.login.core.LoginType
import com.dortemex.squirrelsleep.base.BaseDialogFragment
import com.dortemex.squirrelsleep.base.common.CommonTitleMessageCloseInconspicuousDF
import com.dortemex.squirrelsleep.base.model.GetLoginParamsResponse
import com.dortemex.squirrelsleep.core.ext.BaseUrlDelegate
import com.dortemex.squirrelsleep.core.ext.ChannelIdExt
import com.dortemex.squirrelsleep.core.ext.FragmentExt
import com.dortemex.squirrelsleep.core.ext.VMScope
import com.dortemex.squirrelsleep.core.ext.buildPlatformInfo
import com.dortemex.squirrelsleep.core.ext.collectFlow
import com.dortemex.squirrelsleep.core.ext.injectViewModels
import com.dortemex.squirrelsleep.core.ext.observeInFragment
import com.dortemex.squirrelsleep.core.ext.setDelayClickListener
import com.dortemex.squirrelsleep.home.R
import com.dortemex.squirrelsleep.home.databinding.DialogFragmentThirdAccountBinding
import com.dortemex.squirrelsleep.home.model.GetUserAuthResponse
import com.dortemex.squirrelsleep.home.service.BindAuthType
import com.dortemex.squirrelsleep.home.viewmodel.MineThirdAccountBindViewModel
import com.dortemex.squirrelsleep.home.viewmodel.SplashViewModel
import com.dortemex.squirrelsleep.login.ui.OneKeyXmlUiConfig
import com.dortemex.squirrelsleep.login.viewmodel.LoginConfigViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DialogThirdAccountFragment : Hilt_DialogThirdAccountFragment(R.layout.dialog_fragment_third_account) {
    companion object {
        /**
         * newInstance writes the parcelable under this key and getUserAuth reads it back, so both
         * sides must use the same key.
         */
        const val AUTH_BUNDLE_KEY = "USER_AUTH"

        /**
         * Passing the data through arguments rather than a constructor lets a recreated fragment
         * read it again from the same Bundle.
         */
        fun newInstance(data: GetUserAuthResponse): DialogThirdAccountFragment {
            val dialog = DialogThirdAccountFragment()
            dialog.arguments = Bundle().apply {
                putParcelable(AUTH_BUNDLE_KEY, data)
            }
            return dialog
        }
    }

    /**
     * Scoped to this fragment; it holds authInfo, loading, errorMessage and bindSuccess, and runs
     * the bind and unbind calls.
     */
    val viewModel: MineThirdAccountBindViewModel by viewModels()
    /**
     * This and splashViewModel are lateinit and are read only after injectViewModels() in
     * onViewCreated; reading either one before it is set throws.
     */
    @VMScope(scopeName = "loginConfig")
    lateinit var loginConfigViewModel: LoginConfigViewModel
    @VMScope(scopeName = "initConfig")
    lateinit var splashViewModel: SplashViewModel

    /**
     * The agreement URLs in startLogin add "api/..." straight after this value, so it has to end
     * with a path separator.
     */
    private val url by BaseUrlDelegate

    override fun onDialogReady() {
        // 此处为空实现，不额外处理弹窗准备完成后的责任
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the collectors below, which use loginConfigViewModel and
        // splashViewModel.
        this.injectViewModels()
        // 获取已经绑定的账号信息
        getUserAuth()?.let { viewModel.updateAuthInfo(it) }
        // 当绑定第三方账号之后，刷新接口信息
        collectFlow(viewModel.bindSuccess) {
            // Rebuilds platform info from the current context so the shared init config reflects
            // the newly linked account.
            splashViewModel.initPlatformInfo(buildPlatformInfo(context))
        }
        // 当第三方一键登录配置项改变时更新
        loginConfigViewModel.fetchLoginParams()
        collectFlow(viewModel.loading) {
            // Refetches only when loading turns false, so each finished bind or unbind request
            // leads to a fresh login-params fetch.
            if (!it) loginConfigViewModel.fetchLoginParams()
        }
        collectFlow(loginConfigViewModel.getLoginParams()) {
            // A null response is ignored; each non-null one initializes LoginSdk again with the
            // new config.
            it?.let { startLogin(it) }
        }
        // 收集错误提示
        observeInFragment(viewModel.errorMessage) { with(FragmentExt) { showToast(it) } }

        // Binds to the view already inflated from the layout passed to the superclass constructor.
        val binding = DialogFragmentThirdAccountBinding.bind(view)
        observeInFragment(viewModel.authInfo) {
            //按钮事件的绑定
            arrayOf(binding.vBgWechat, binding.vBgAli, binding.vBgQq).zip(
                arrayOf(
                    LoginType.WE_CHAT_AUTH, LoginType.ALI_AUTH, LoginType.QQ_LOGIN
                )
            ).forEach { (v, loginType) ->
                v.setDelayClickListener {
                    // By default every row starts a bind for its paired LoginType. activity!!
                    // throws if the click arrives after the fragment has detached.
                    viewModel.bindThirdAccount(activity!!, buildPlatformInfo(activity), loginType)
                }
            }
            // Resets all three labels first, so an account missing from authItems shows the
            // unbound text rather than a stale nickname.
            arrayOf(
                binding.tvWechatAccount, binding.tvQqAccount, binding.tvAliAccount,
            ).forEach { it.text = "未绑定" }
            // Rows are matched on BindAuthType.value, and unknown types are skipped. Only
            // authStatus 1 counts as bound: status 1 shows nickName, while 0 or any other value
            // shows the unbound text.
            for (item in it.authItems) {
                when (item.authType) {
                    BindAuthType.WECHAT.value -> {
                        binding.tvWechatAccount.text = if (item.authStatus == 1) item.nickName else "未绑定"
                        // 微信存在绑定
                        if (item.authStatus == 1 && activity != null) binding.vBgWechat.setDelayClickListener {
                            with(FragmentExt) {
                                val warning = CommonTitleMessageCloseInconspicuousDF.newInstance(
                                    "温馨提示",
                                    "当前手机号已绑定微信，解绑后将无法使用微信登录此账号，是否解绑？",
                                    "取消" to {},
                                    "解绑" to {
                                        // Only the confirm button unbinds; the cancel lambda does
                                        // nothing.
                                        viewModel.unbindThirdAccount(BindAuthType.WECHAT)
                                    }
                                )
                                warning.showDialogFragment(childFragmentManager, "unbindWechat")
                            }
                        }
                    }

                    BindAuthType.ALI.value -> {
                        binding.tvAliAccount.text = if (item.authStatus == 1) item.nickName else "未绑定"
                        // Same rule as the WeChat row: a bound Ali row opens an unbind
                        // confirmation.
                        if (item.authStatus == 1 && activity != null) binding.vBgAli.setDelayClickListener {
                            with(FragmentExt) {
                                val warning = CommonTitleMessageCloseInconspicuousDF.newInstance(
                                    "温馨提示",
                                    "当前手机号已绑定支付宝，解绑后将无法使用微信登录此账号，是否解绑？",
                                    "取消" to { },
                                    "解绑" to { viewModel.unbindThirdAccount(BindAuthType.ALI) }
                                )
                                warning.showDialogFragment(childFragmentManager, "unbindWechat")
                            }
                        }
                    }

                    BindAuthType.QQ.value -> {
                        binding.tvQqAccount.text = if (item.authStatus == 1) item.nickName else "未绑定"
                        // Same rule as the WeChat row, applied to the QQ row.
                        if (item.authStatus == 1 && activity != null) binding.vBgQq.setDelayClickListener {
                            with(FragmentExt) {
                                val warning = CommonTitleMessageCloseInconspicuousDF.newInstance(
                                    "温馨提示",
                                    "当前手机号已绑定QQ，解绑后将无法使用微信登录此账号，是否解绑？",
                                    "取消" to { },
                                    "解绑" to { viewModel.unbindThirdAccount(BindAuthType.QQ) }
                                )
                                warning.showDialogFragment(childFragmentManager, "unbindWechat")
                            }
                        }
                    }

                    else -> {}
                }
            }
        }

        // 隐藏QQ一键登录
        binding.gQq.visibility = View.GONE

        // 返回方法
        binding.ivBack.setDelayClickListener {
            // Dismissing runs onDismiss, which logs out of LoginSdk.
            dismiss()
        }
    }

    private fun startLogin(loginParams: GetLoginParamsResponse) {
        // Uses requireContext and requireActivity, so it must only run while the fragment is
        // attached.
        val context = requireContext()
        val config = LoginConfig.Builder().apply {
            withWeChatAppId(loginParams.wxAppid)
            withServerUrl(url)
            withAliApiId(loginParams.aliAppId)
            withAliApiName(loginParams.aliApiname)
            withQqAppId(loginParams.qqAppid)
            withQqAppKey(loginParams.qqAppkey)
            withOneKeyAppSecretInfo(loginParams.onekeySecret)
            // With base U and channel id C, this gives U + "api/agreement/private/" + C + ".html";
            // the user agreement URL follows the same pattern under "user".
            withPrivacyPolicyUrl("${url}api/agreement/private/${ChannelIdExt.channelId}.html")
            withUserAgreementUrl("${url}api/agreement/user/${ChannelIdExt.channelId}.html")
            withUiConfig(OneKeyXmlUiConfig(requireActivity()))
        }.build()
        // Called again for each new params response, so the SDK always holds the latest server
        // keys.
        LoginSdk.initialize(context, config)
    }

    fun getUserAuth(): GetUserAuthResponse? {
        // API 33 and above use the typed getParcelable; older versions fall back to the deprecated
        // untyped call. Both return null when there are no arguments or the key is absent, and the
        // caller then skips updateAuthInfo.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(AUTH_BUNDLE_KEY, GetUserAuthResponse::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable(AUTH_BUNDLE_KEY)
        }
    }

    // 退出时，登出三方账号
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismiss, which ends the SDK session that startLogin configured.
        LoginSdk.logout(requireActivity())
    }
}
