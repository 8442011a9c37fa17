/*
 * Routes login requests to per-type strategies held by LoginHandlerFactory, after initialize has
 * set the shared initialized flag and configured the WeChat, Ali and one-key providers. startLogin
 * and getAuthOpenId each look up the strategy for the context's loginType, run it inside
 * runCatching in the context's coroutine scope, and report through the supplied callback. logout
 * clears the flag and tears down WeChat and one-key state, so later login calls fail until
 * initialize runs again.
 */
package com.dortemex.login_core.login

import android.content.Context

import com.blankj.utilcode.util.LogUtils
import com.dortemex.login_core.login.aliauth.AliAuthStrategy
import com.dortemex.login_core.login.core.LoginContext
import com.dortemex.login_core.login.core.LoginHandlerFactory
import com.dortemex.login_core.login.core.LoginResultCode
import com.dortemex.login_core.login.core.LoginType
import com.dortemex.login_core.login.onekey.AuthOneKeyCall
import com.dortemex.login_core.login.onekey.AuthOneKeyStrategy
import com.dortemex.login_core.login.wechat.WechatStrategy
import com.dortemex.login_core.login.wechat.WxAuthCall
import com.dortemex.login_core.throwable.LoginException

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * LoginSDK 的主类，提供登录功能的初始化和操作。
 */
internal object LoginSdk {

    const val TAG = "LoginSDK"

    /**
     * Set by initialize and cleared by logout; startLogin and getAuthOpenId refuse to run while it
     * is false.
     */
    private var initialized = false
    /**
     * Holds the application context rather than the passed one, so no Activity is retained by this
     * object.
     */
    private lateinit var appContext: Context

    /**
     * Runs once, on first access to the object, so all three strategies are registered before
     * initialize looks up the ALI_AUTH strategy.
     */
    init {
        // 注册登录策略
        LoginHandlerFactory.register(AuthOneKeyStrategy(strategyType = LoginType.AUTH_ONE_KEY))
        LoginHandlerFactory.register(WechatStrategy(strategyType = LoginType.WE_CHAT_AUTH))
        LoginHandlerFactory.register(AliAuthStrategy(strategyType = LoginType.ALI_AUTH))
    }

    /**
     * 释放对 WxAuthCall 的调用
     *
     * @param appContext 应用程序的上下文
     */
    private fun releaseWxAuth(appContext: Context) {
        WxAuthCall.release(appContext)
    }

    /**
     * 获取OpenId
     *
     * @param authContext 登录上下文
     * @param callback 回调函数
     */
    fun getAuthOpenId(
        authContext: LoginContext,
        callback: ILoginGainAuthCode?
    ) {
        if (!initialized) {
            logout(authContext.activityContext)
            callback?.onFailure(
                LoginResultCode.SDK_INIT_NOT_COMPLETED_OR_FAILED.code,
                LoginResultCode.SDK_INIT_NOT_COMPLETED_OR_FAILED.description,
                LoginException.SDKNotInitException(LoginResultCode.SDK_INIT_NOT_COMPLETED_OR_FAILED.description)
            )
            return
        }
        // Callbacks below run on whatever dispatcher the caller's scope uses; unlike startLogin,
        // the missing-strategy failure here does not switch to Main.
        authContext.coroutineScope.launch {
            val loginResult = runCatching {
                val strategy = LoginHandlerFactory.getStrategy(authContext.loginType)
                if (strategy == null) {
                    callback?.onFailure(
                        LoginResultCode.AUTH_FAILED.code,
                        LoginResultCode.AUTH_FAILED.description,
                        LoginException.SDKLoginFailedException(LoginResultCode.AUTH_FAILED.description)
                    )
                    // Returning from launch skips both the error and success handling below, so
                    // the callback fires only once.
                    return@launch
                }
                // strategy is non-null here; a null result from gainAuthOpenId makes !! throw
                // inside runCatching, which sends it to the failure branch instead of onSuccess.
                strategy?.gainAuthOpenId(authContext)!!
            }
            loginResult.exceptionOrNull()?.let {
                // Rethrowing cancellation lets the scope cancel normally instead of reporting it
                // as a login failure.
                if (it is CancellationException) throw it
                LogUtils.e(it.stackTraceToString())
                // A numeric message becomes the code: message "1001" gives code 1001, while
                // "timeout" or a null message falls back to UN_KNOW; a null message is passed as
                // the text "null".
                callback?.onFailure(
                    code = it.message?.toIntOrNull()
                        ?: LoginResultCode.UN_KNOW.code,
                    errorMessage = it.message.toString(),
                    exception = LoginException.SDKLoginFailedException(
                        it.message ?: LoginResultCode.UN_KNOW.description
                    )
                )
            }

            // The value returned by gainAuthOpenId is passed to onSuccess as its authOpenId.
            loginResult.getOrNull()?.let {
                callback?.onSuccess(
                    authOpenId = it,
                    loginType = authContext.loginType,
                )
            }
        }
    }

    /**
     * 初始化 SDK
     *
     * @param context 应用程序的上下文，用于初始化登录功能
     * @param config 登录配置数据类，包含各种登录平台的 App ID 和其他配置
     * @param isOneKeySupport 一键登录是否可用的回调
     */
    fun initialize(
        context: Context,
        config: LoginConfig,
        isOneKeySupport: (Boolean) -> Unit = {}
    ) {
        // The flag is set before provider setup, so an exception from a step below still leaves
        // the SDK marked initialized.
        initialized = true
        appContext = context.applicationContext
        // 注册微信登录
        registerWechat(context, config.getWeChatAppId())

        // 注册阿里登录
        (LoginHandlerFactory.getStrategy(LoginType.ALI_AUTH) as? AliAuthStrategy)?.setAuthInfo(
            config.getAliApiName()
        )

        // 注册一键登录
        config.getUiConfig()?.let {
            AuthOneKeyCall.authInit(
                context = context,
                oneKeySecret = config.getOneKeyAppSecretInfo(),
                config = it,
                isOneKeySupport = isOneKeySupport
            )
        }
    }

    /**
     * 预加载一键登录
     *
     * @param context 应用程序的上下文，用于初始化登录功能
     * @param oneKeySecret 一键登录的 App Secret
     */
    internal fun preLoadAuthOneKey(context: Context, oneKeySecret: String) {
        // Warms up one-key auth without a UI config and discards the support result.
        AuthOneKeyCall.authInit(
            context = context,
            oneKeySecret = oneKeySecret,
            config = null,
            isOneKeySupport = {}
        )
    }

    /**
     * 开始登录
     *
     * @param authContext 登录上下文
     * @param callback 登录回调
     */
    fun startLogin(
        authContext: LoginContext,
        callback: LoginCallback?,
    ) {
        if (!initialized) {
            logout(authContext.activityContext)
            callback?.onFailure(
                code = LoginResultCode.SDK_INIT_NOT_COMPLETED_OR_FAILED.code,
                errorMessage = LoginResultCode.SDK_INIT_NOT_COMPLETED_OR_FAILED.description,
                exception = LoginException.SDKNotInitException(LoginResultCode.SDK_INIT_NOT_COMPLETED_OR_FAILED.description)
            )
            return
        }
        authContext.coroutineScope.launch {
            val loginResult = runCatching {
                val strategy = LoginHandlerFactory.getStrategy(authContext.loginType)
                // After this failure callback the block continues, but strategy?. then yields
                // null, so onSuccess is skipped and only one callback fires.
                if (strategy == null) {
                    withContext(Dispatchers.Main) {
                        callback?.onFailure(
                            code = LoginResultCode.AUTH_FAILED.code,
                            errorMessage = LoginResultCode.AUTH_FAILED.description,
                            exception = LoginException.SDKLoginFailedException(LoginResultCode.AUTH_FAILED.description)
                        )
                    }
                }
                val loginUserData = strategy?.authenticate(authContext)
                if (loginUserData != null) {
                    // onSuccess runs on the launching scope's dispatcher, not on Main; a null
                    // result from authenticate produces no callback at all.
                    callback?.onSuccess(
                        token = loginUserData.token,
                        loginType = authContext.loginType,
                        loginUserData = loginUserData
                    )
                }
            }
            loginResult.exceptionOrNull()?.let {
                if (it is CancellationException) throw it
                LogUtils.e(it.stackTraceToString())
                // Same code mapping as in getAuthOpenId: a numeric exception message becomes the
                // code, anything else maps to UN_KNOW.
                callback?.onFailure(
                    code = it.message?.toIntOrNull()
                        ?: LoginResultCode.UN_KNOW.code,
                    errorMessage = it.message.toString(),
                    exception = LoginException.SDKLoginFailedException(
                        it.message ?: LoginResultCode.UN_KNOW.description
                    )
                )
            }
        }
    }

    /**
     * 注销
     *
     * @param context 上下文
     */
    fun logout(context: Context) {
        // The guard makes repeated calls no-ops, so WeChat release and one-key page teardown
        // happen once per initialize.
        if (!initialized) {
            return
        }
        initialized = false
        releaseWxAuth(context)
        AuthOneKeyCall.quitAuthPages()
    }

    /**
     * 注册微信登录
     *
     * @param context 应用程序的上下文，用于初始化登录功能
     * @param wechatAppId 微信的 App ID
     */
    fun registerWechat(context: Context, wechatAppId: String) {
        // initialize calls this with the configured WeChat app ID.
        WxAuthCall.init(context, wechatAppId)
    }
}
