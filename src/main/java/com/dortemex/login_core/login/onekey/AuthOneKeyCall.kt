/*
 * Wraps the gateway auth SDK's PhoneNumberAuthHelper in a single object that checks whether
 * one-key login can run on this device, then opens the auth page and fetches a login token.
 * accelerateLoginPage or authInit builds the helper once, with a check listener that records the
 * result in sdkAvailable and envCheckErrorInfo and reports it through oneKeySupportListener. Every
 * other method reads the lateinit helper, so one of those two must run first. loginWithOneKey
 * reads sdkAvailable: when it is true, getLoginToken swaps in a token listener and hands the token
 * or a LoginException to the caller's callbacks; otherwise it throws.
 */
package com.dortemex.login_core.login.onekey

import android.annotation.SuppressLint
import android.content.Context

import com.dortemex.login_core.login.onekey.config.BaseUIConfig
import com.dortemex.login_core.throwable.LoginException
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.PreLoginResultListener
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import com.nirvana.tools.core.ComponentSdkCore

object AuthOneKeyCall {

    private val TAG = AuthOneKeyCall::class.java.name

    /**
     * Built once by accelerateLoginPage or authInit and reused by every later call.
     */
    private lateinit var phoneNumberAuthHelper: PhoneNumberAuthHelper
    /**
     * Null until the first init; together with the helper's initialization it decides whether the
     * helper is rebuilt.
     */
    private var checkListener: TokenResultListener? = null
    /**
     * Replaced on every getLoginToken call, so only the latest attempt's callbacks are attached.
     */
    private var tokenListener: TokenResultListener? = null
    /**
     * Receives the preload result; both callbacks do nothing, so the preload never changes
     * sdkAvailable.
     */
    private val preLoginListener = object : PreLoginResultListener {
        override fun onTokenSuccess(vendor: String) {}
        override fun onTokenFailed(vendor: String, ret: String) {}
    }

    /**
     * Cleared by quitAuthPages, so getLoginToken skips configure() until authInit stores a config
     * again.
     */
    @SuppressLint("StaticFieldLeak")
    private var uiConfig: BaseUIConfig? = null

    @Volatile
    var sdkAvailable = false

    /**
     * 本次token
     */
    private var token = ""

    /**
     * 环境检测的回调信息
     */
    private var envCheckErrorInfo: String = ""

    /**
     * Stays a no-op until authInit sets it, so a check started only through accelerateLoginPage
     * reports to no one.
     */
    private var oneKeySupportListener: (isOneKeySupport: Boolean) -> Unit = {}

    /**
     * The timeout reaches the preload only when this call builds the helper; an existing check
     * listener keeps the value it was built with.
     */
    fun accelerateLoginPage(context: Context, oneKeySecret: String, timeout: Int = 5000) {
        if (checkListener == null || !this::phoneNumberAuthHelper.isInitialized) {
            checkListener = object : TokenResultListener {
                override fun onTokenSuccess(s: String) {
                    // The raw result is kept even on success, because loginWithOneKey puts it into
                    // its exception message.
                    envCheckErrorInfo = s
                    try {
                        // Set before parsing, so if fromJson throws, sdkAvailable stays true but
                        // oneKeySupportListener(true) is skipped.
                        sdkAvailable = true
                        val tokenRet = TokenRet.fromJson(s)
                        // On code "600024" the login page is preloaded; the preload reports to
                        // its own listener.
                        if ("600024" == tokenRet.code) {
                            phoneNumberAuthHelper.accelerateLoginPage(timeout, preLoginListener)
                        }
                        oneKeySupportListener(true)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onTokenFailed(s: String) {
                    envCheckErrorInfo = s
                    sdkAvailable = false
                    oneKeySupportListener(false)
                }
            }
            phoneNumberAuthHelper =
                PhoneNumberAuthHelper.getInstance(context.applicationContext, checkListener)
            phoneNumberAuthHelper.closeAuthPageReturnBack(true)
            phoneNumberAuthHelper.reporter.isLoggerEnable = false
        }
        // The secret is set again on every call, before each new environment check.
        phoneNumberAuthHelper.setAuthSDKInfo(oneKeySecret)
        phoneNumberAuthHelper.checkEnvAvailable(PhoneNumberAuthHelper.SERVICE_TYPE_LOGIN)
    }

    fun authInit(
        context: Context,
        oneKeySecret: String,
        config: BaseUIConfig?,
        isOneKeySupport: (isOneKeySupport: Boolean) -> Unit
    ) {
        // Assigned before the helper is built so that the check started below reports to this
        // caller.
        oneKeySupportListener = isOneKeySupport
        if (checkListener == null || !this::phoneNumberAuthHelper.isInitialized) {
            checkListener = object : TokenResultListener {
                override fun onTokenSuccess(s: String) {
                    envCheckErrorInfo = s
                    try {
                        sdkAvailable = true
                        val tokenRet = TokenRet.fromJson(s)
                        if ("600024" == tokenRet.code) {
                            phoneNumberAuthHelper.accelerateLoginPage(5000, preLoginListener)
                        }
                        oneKeySupportListener(true)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onTokenFailed(s: String) {
                    envCheckErrorInfo = s
                    sdkAvailable = false
                    oneKeySupportListener(false)
                }
            }
            phoneNumberAuthHelper =
                PhoneNumberAuthHelper.getInstance(context.applicationContext, checkListener)
            phoneNumberAuthHelper.reporter.isLoggerEnable = false
            phoneNumberAuthHelper.closeAuthPageReturnBack(true)
        }
        uiConfig = config
        // getLoginToken later calls configure() on this config, which then works with the same
        // helper.
        config?.authHelper = phoneNumberAuthHelper
        // A one-key attempt since the helper was built detached the check listener or put its
        // token listener in its place; the check below reports to the check listener again.
        phoneNumberAuthHelper.setAuthListener(checkListener)
        phoneNumberAuthHelper.setAuthSDKInfo(oneKeySecret)
        phoneNumberAuthHelper.checkEnvAvailable(PhoneNumberAuthHelper.SERVICE_TYPE_LOGIN)
        // If an earlier check already set sdkAvailable, the caller hears true at once; a
        // successful new check then reports true a second time.
        if (sdkAvailable) {
            isOneKeySupport(true)
        }
    }

    /**
     * 关闭授权页，包括页面和隐私页
     */
    fun quitAuthPages() {
        phoneNumberAuthHelper.quitPrivacyPage()
        // Both pages are closed and the stored UI config is dropped.
        phoneNumberAuthHelper.quitLoginPage()
        uiConfig = null
    }

    /**
     * @param [onResult]登录成功返回的TOKEN信息
     * @throws [com.dortemex.login_core.throwable.LoginException.OneKeyNotAvailableException]表示当前手机不支持一键登录，可以通过sdkAvailable这个变量进行判断
     * @param [onFailure]收到[com.dortemex.login_core.throwable.LoginException.OneKeyTokenException]表示分光请求当前手机不支持一键登录，Token返回失败
     */
    fun loginWithOneKey(onFailure: (LoginException) -> Unit, onResult: (token: String) -> Unit) {
        // Example: if the last check failed, sdkAvailable is false, so the listener is detached
        // and the stored check result goes into the thrown message.
        if (sdkAvailable) {
            getLoginToken(5000, onFailure, onResult)
        } else {
            phoneNumberAuthHelper.setAuthListener(null)
            throw LoginException.OneKeyNotAvailableException("当前手机不支持一键登录，可以通过sdkAvailable这个变量进行判断，环境检测错误信息是：$envCheckErrorInfo")
        }
    }

    /**
     * 拉起授权页并授权获取token
     */
    private fun getLoginToken(timeout: Int, onFailure: (LoginException) -> Unit, onResult: (token: String) -> Unit) {
        // Applies the config stored by authInit, if any, before the page opens.
        uiConfig?.configure()
        tokenListener = object : TokenResultListener {
            override fun onTokenSuccess(s: String) {
                try {
                    val tokenRet = TokenRet.fromJson(s)
                    // 授权页开启成功
                    if ("600001" == tokenRet.code) {
                    }
                    // 获取token成功
                    if ("600000" == tokenRet.code) {
                        // Kept in the field and also handed straight to onResult.
                        token = tokenRet.token
                        phoneNumberAuthHelper.quitLoginPage()
                        // With no listener attached, later helper callbacks are ignored until
                        // authInit or getLoginToken sets one.
                        phoneNumberAuthHelper.setAuthListener(null)
                        onResult(token)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onTokenFailed(s: String) {
                phoneNumberAuthHelper.hideLoginLoading()
                // The failure is reported as "not supported" to the support listener, but
                // sdkAvailable is left unchanged.
                oneKeySupportListener(false)
                try {
                    val tokenRet = TokenRet.fromJson(s)
                    if ("700000" == tokenRet?.code) {
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The page is closed and the listener detached on every failure, even when the
                // result cannot be parsed.
                phoneNumberAuthHelper.quitLoginPage()
                phoneNumberAuthHelper.setAuthListener(null)
                // Handed to the caller rather than thrown on the SDK's callback thread.
                onFailure(LoginException.OneKeyTokenException(s))
            }
        }
        // 设置监听器
        phoneNumberAuthHelper.setAuthListener(tokenListener)
        // 授权页保持横屏全屏
        phoneNumberAuthHelper.keepAuthPageLandscapeFullSreen(true)
        // Uses the SDK core's application context, not the context passed to init; loginWithOneKey
        // always passes a timeout of 5000.
        phoneNumberAuthHelper.getLoginToken(
            ComponentSdkCore.getApplicationContext(),
            timeout
        )
    }

}
