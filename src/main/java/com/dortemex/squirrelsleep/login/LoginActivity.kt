/*
 * Shows the login screen: it loads login parameters through a config view model, builds a login
 * SDK configuration from them and initializes the SDK, and switches among code, password and
 * register fragments kept in one container. onCreate collects flows so that a disabled-login
 * signal refetches parameters, each parameter result reconfigures the SDK, and a success toasts
 * and finishes. The three fragments are added once under fixed tags and hidden, then the
 * login-method observer shows only the chosen one. Third-party pre-login types open a pre-login
 * dialog; otherwise a successful SDK start soon after creation triggers one-key login.
 */
package com.dortemex.squirrelsleep.login

import android.os.Bundle
import android.os.SystemClock
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.LogUtils
import com.dortemex.login_core.login.LoginConfig
import com.dortemex.login_core.login.LoginSdk
import com.dortemex.login_core.login.core.LoginType
import com.dortemex.squirrelsleep.base.model.GetLoginParamsResponse
import com.dortemex.squirrelsleep.core.ext.ActivityExt
import com.dortemex.squirrelsleep.core.ext.BaseUrlDelegate
import com.dortemex.squirrelsleep.core.ext.ChannelIdExt
import com.dortemex.squirrelsleep.core.ext.FragmentExt
import com.dortemex.squirrelsleep.core.ext.VMScope
import com.dortemex.squirrelsleep.core.ext.buildPlatformInfo
import com.dortemex.squirrelsleep.core.ext.collectFlow
import com.dortemex.squirrelsleep.core.ext.injectViewModels
import com.dortemex.squirrelsleep.core.ext.observeInFragment
import com.dortemex.squirrelsleep.core.ext.showAltIconToast
import com.dortemex.squirrelsleep.login.databinding.ActivityLoginBinding
import com.dortemex.squirrelsleep.login.ui.DialogPreLoginFragment
import com.dortemex.squirrelsleep.login.ui.LoginInWithCodeFragment
import com.dortemex.squirrelsleep.login.ui.LoginInWithPasswordFragment
import com.dortemex.squirrelsleep.login.ui.LoginRegisterFragment
import com.dortemex.squirrelsleep.login.ui.OneKeyXmlUiConfig
import com.dortemex.squirrelsleep.login.viewmodel.LoginConfigViewModel
import com.dortemex.squirrelsleep.login.viewmodel.LoginMethod
import com.dortemex.squirrelsleep.login.viewmodel.LoginViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@Route(path = "/login/main")
class LoginActivity : Hilt_LoginActivity<ActivityLoginBinding>() {
    /**
     * Being lateinit, reading this before onCreate calls injectViewModels() throws, so that call
     * must precede fetchLoginParams().
     */
    @field:VMScope(scopeName = "loginConfig")
    lateinit var loginConfigViewModel: LoginConfigViewModel
    private val loginViewModel: LoginViewModel by viewModels()
    /**
     * Time of creation on the elapsedRealtime clock, which is unaffected by wall-clock changes.
     * Example: created at 10,000 ms, an SDK callback at 12,500 ms is inside the 3000 ms window and
     * may start one-key login, while one at 13,200 ms is not.
     */
    private var startTime = 0L

    /**
     * Reuses a fragment the manager already holds under this tag, as after activity recreation,
     * and otherwise creates a new one. Being lazy, the first access (in commitLoginFragments)
     * fixes the instance used by every later transaction.
     */
    private val codeFragment: Fragment by lazy {
        supportFragmentManager?.findFragmentByTag("CODE")
            ?: LoginInWithCodeFragment()
    }
    private val passwordFragment: Fragment by lazy {
        supportFragmentManager?.findFragmentByTag("PASSWORD")
            ?: LoginInWithPasswordFragment()
    }
    private val registerFragment: Fragment by lazy {
        supportFragmentManager?.findFragmentByTag("REGISTER")
            ?: LoginRegisterFragment()
    }
    /**
     * The agreement URLs append "api/..." directly after this value, so it is expected to end with
     * a slash.
     */
    private val url: String by BaseUrlDelegate

    override fun onBindingReady() {
    }

    override fun getPageName(): String {
        return "LoginActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startTime = SystemClock.elapsedRealtime()
        injectViewModels()
        loginConfigViewModel.fetchLoginParams()
        // When login reports disabled, parameters are fetched again; the new result arrives
        // through getLoginParams() and reruns setupLoginSdk.
        collectFlow(loginViewModel.getLoginEnabledFlow()) { isEnabled ->
            if (!isEnabled) {
                loginConfigViewModel.fetchLoginParams()
            }
        }
        collectFlow(loginViewModel.getLoginSuccessFlow()) { isSuccess ->
            if (isSuccess) {
                with(ActivityExt) { showToast("登录成功") }
                finish()
            }
        }
        // Every non-null emission rebuilds the config and initializes the SDK again; a null result
        // is ignored.
        collectFlow(loginConfigViewModel.getLoginParams()) { result ->
            LogUtils.e(this.toString())
            result?.let {
                setupLoginSdk(it)
            }
        }
        // The add transaction is committed before the login-method observer is registered, so its
        // hide/show transaction is queued after the fragments are added.
        commitLoginFragments()
        this.observeInFragment(loginViewModel.getErrorMessage()) { errMsg ->
            showAltIconToast(errMsg)
        }

        this.observeInFragment(
            loginViewModel.getLoginMethodData(),
        ) {
            // Hides all three fragments, then shows one: password and register map to their
            // fragments, and any other method falls back to the code fragment.
            val transaction = supportFragmentManager.beginTransaction()
            arrayOf(
                codeFragment,
                passwordFragment,
                registerFragment,
            ).forEach {
                transaction.hide(it)
            }
            transaction.show(
                when (it) {
                    LoginMethod.LOGIN_WITH_PASSWORD -> passwordFragment
                    LoginMethod.REGISTER_AND_LOGIN -> registerFragment
                    else -> codeFragment
                },
            )
                .commit()
        }
        // These three types open the pre-login dialog and, in setupLoginSdk, also block the
        // automatic one-key login.
        if (loginViewModel.getPreLoginType() in
            arrayOf(
                LoginType.ALI_AUTH, LoginType.QQ_LOGIN,
                LoginType.WE_CHAT_AUTH,
            )
        ) {
            FragmentExt.showDialogFragment(
                DialogPreLoginFragment.newInstance(),
                supportFragmentManager,
                "PreLogin",
            )
        }
    }

    private fun commitLoginFragments() {
        // runCatching drops an exception from setPlatformInfo or the one rethrown after the third
        // failed attempt, so onCreate continues without the fragments instead of crashing.
        runCatching {
            loginViewModel.setPlatformInfo(buildPlatformInfo(this))
            // Attach the login fragments, trying up to three times; an interruption stops the attempts.
            var attempt = 0
            var done = false
            while (attempt < 3 && !done && !Thread.currentThread().isInterrupted) {
                try {
                    val transaction = supportFragmentManager.beginTransaction()
                    arrayOf(
                        "CODE",
                        "PASSWORD",
                        "REGISTER",
                    ).zip(
                        arrayOf(
                            codeFragment,
                            passwordFragment,
                            registerFragment,
                        ),
                    ).forEach {
                        // For each tag: if nothing is registered, the fragment is added hidden; if
                        // another instance is registered, it is removed and replaced by this one,
                        // hidden; if it is already this instance, nothing changes.
                        if (supportFragmentManager.findFragmentByTag(it.first) == null) {
                            transaction.add(binding.container.id, it.second, it.first)
                            transaction.hide(it.second)
                        } else if (supportFragmentManager.findFragmentByTag(it.first) !=
                            it.second
                        ) {
                            transaction.remove(supportFragmentManager.findFragmentByTag(it.first)!!)
                            transaction.add(binding.container.id, it.second, it.first)
                            transaction.hide(it.second)
                        }
                    }
                    // commit only queues the transaction, so done marks a successful queueing, not
                    // that the fragments are attached yet.
                    transaction.commit()
                    done = true
                } catch (e: Exception) {
                    if (e is InterruptedException) {
                        break
                    }
                    // Only failures increase the count; the third failure rethrows to runCatching.
                    if (++attempt >= 3) {
                        throw e
                    }
                }
            }
        }
    }

    /**
     * Configures the SDK from server-supplied app ids, keys and the one-key secret, plus the base
     * URL; both agreement URLs end in the channel id followed by ".html".
     */
    private fun setupLoginSdk(loginParam: GetLoginParamsResponse) {
        val sdkConfig = LoginConfig.Builder().apply {
            withWeChatAppId(loginParam.wxAppid)
            withServerUrl(url)
            withAliApiId(loginParam.aliAppId)
            withAliApiName(loginParam.aliApiname)
            withQqAppId(loginParam.qqAppid)
            withQqAppKey(loginParam.qqAppkey)
            withOneKeyAppSecretInfo(
                loginParam.onekeySecret,
            )
            withPrivacyPolicyUrl("${url}api/agreement/private/${ChannelIdExt.channelId}.html")
            withUserAgreementUrl("${url}api/agreement/user/${ChannelIdExt.channelId}.html")
            withUiConfig(OneKeyXmlUiConfig(this@LoginActivity))
        }.build()
        // The callback stores success as the terms-agreed flag. One-key login starts only when
        // initialization succeeded, fewer than 3000 ms have passed since onCreate, and the
        // pre-login type is none of the three third-party ones.
        LoginSdk.initialize(this, sdkConfig) { success ->
            loginViewModel.setAgreedToTerms(success)
            if (success &&
                SystemClock.elapsedRealtime() < this.startTime + 3000 &&
                loginViewModel.getPreLoginType() !in
                arrayOf(
                    LoginType.ALI_AUTH,
                    LoginType.QQ_LOGIN, LoginType.WE_CHAT_AUTH,
                )
            ) {
                loginViewModel.loginWithOneKeyAuth(this)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with initialize: the SDK session ends whenever the activity is destroyed,
        // including recreation after a configuration change.
        LoginSdk.logout(this)
    }
}
