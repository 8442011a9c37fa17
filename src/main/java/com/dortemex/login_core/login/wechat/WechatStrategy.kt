/*
 * Logs in with WeChat in two steps. gainAuthOpenId suspends until WxAuthCall reports an
 * authorization result through its callback. authenticate then sends that code, together with the
 * context's platform info and product id, to the login service and returns the user data.
 * Authorization failures surface as LoginException subtypes chosen by the result code, while
 * request failures become WechatUnKnowException. WxAuthCall must be initialized before a login
 * starts, because requestAuth uses its lateinit API handle.
 */
package com.dortemex.login_core.login.wechat

import com.blankj.utilcode.util.LogUtils
import com.dortemex.login_core.login.core.LoginContext
import com.dortemex.login_core.login.core.LoginResultCode
import com.dortemex.login_core.login.core.LoginStrategy
import com.dortemex.login_core.login.core.LoginType
import com.dortemex.login_core.login.wechat.model.WxLoginRequest
import com.dortemex.login_core.login.wechat.service.WechatLoginService
import com.dortemex.login_core.throwable.LoginException
import com.dortemex.squirrelsleep.core.constants.LoginUserData
import com.dortemex.squirrelsleep.core.network.RetrofitClient
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * 微信登录
 */
class WechatStrategy(private val strategyType: LoginType) : LoginStrategy {

    /**
     * Returns the constructor value, so one class can serve several LoginType entries.
     */
    override val type: LoginType
        get() = strategyType

    /**
     * The Retrofit service is built once, when the strategy is constructed, and reused for every
     * login.
     */
    private val wechatLoginService = RetrofitClient.createService(WechatLoginService::class.java)

    @Throws(LoginException.WechatUnKnowException::class)
    override suspend fun authenticate(context: LoginContext): LoginUserData {
        // This call sits outside runCatching, so its authorization exceptions propagate to the
        // caller unchanged rather than being wrapped.
        val authCode = gainAuthOpenId(context)
        // Any request failure other than cancellation, including null data (thrown by !!), is logged and rethrown as
        // WechatUnKnowException with the original as cause.
        return kotlin.runCatching {
            wechatLoginService.loginByWechat(
                WxLoginRequest(
                    platformInfo = context.platformInfoValue,
                    productId = context.productId,
                    authCode = authCode
                )
            ).data!!
        }.onSuccess {
            // Only successful responses are logged here.
            LogUtils.i(it.toString())
        }.getOrElse {
            // Cancellation is rethrown as is, so cancelling the coroutine does not turn into a
            // login error.
            if (it is CancellationException) throw it
            LogUtils.e(it.stackTraceToString())
            throw LoginException.WechatUnKnowException(null, it)
        }
    }

    /**
     * 通过 WxAuthCall 的回调挂起等待微信授权结果
     */
    override suspend fun gainAuthOpenId(context: LoginContext): String {
        // The coroutine stays suspended until the callback below runs, and it resumes exactly once
        // with either the code or an exception.
        return suspendCancellableCoroutine { continuation ->
            WxAuthCall.weChatLoginCallBack = {
                if (!it.isSuccess) {
                    // The exception message is the error's name followed directly by
                    // authCodeString, with no separator.
                    continuation.resumeWithException(
                        when (it.error) {
                            // WECHAT_UN_KNOW and the else branch both produce
                            // WechatGainAuthCodeException; only the three user-facing codes get
                            // their own types.
                            LoginResultCode.WECHAT_UN_KNOW -> LoginException.WechatGainAuthCodeException(
                                it.error.name + it.authCodeString,
                                null
                            )

                            LoginResultCode.WECHAT_USER_REJECT -> LoginException.WechatUserRejectException(
                                it.error.name + it.authCodeString
                            )

                            LoginResultCode.WECHAT_USER_CANCEL -> LoginException.WechatUserCancelException(
                                it.error.name + it.authCodeString
                            )

                            LoginResultCode.WECHAT_USER_NOT_INSTALL_WECHAT -> LoginException.WechatNotInstallException(
                                it.error.name + it.authCodeString
                            )

                            else -> LoginException.WechatGainAuthCodeException(
                                it.error.name + it.authCodeString,
                                null
                            )
                        }
                    )
                } else {
                    // On success authCodeString holds the code that authenticate sends as
                    // authCode.
                    continuation.resume(it.authCodeString)
                }
            }
            // The callback is assigned first because requestAuth can invoke it synchronously when
            // WeChat is not installed.
            WxAuthCall.requestAuth()
        }
    }

}
