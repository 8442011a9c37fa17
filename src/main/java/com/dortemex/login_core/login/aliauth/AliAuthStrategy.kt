/*
 * Logs a user in through Alipay: an auth string stored by setAuthInfo drives the Alipay SDK's
 * authorization, and the returned auth code is posted to the backend, whose response supplies the
 * user data. authenticate first calls gainAuthOpenId, which runs the blocking SDK call on the IO
 * dispatcher, then calls the login service. setAuthInfo must run before authenticate, or
 * gainAuthOpenId throws. Backend and authorization failures surface as LoginException subtypes,
 * while coroutine cancellation from the network call is rethrown unchanged.
 */
package com.dortemex.login_core.login.aliauth

import android.app.Activity
import com.alipay.sdk.app.AuthTask
import com.blankj.utilcode.util.LogUtils
import com.dortemex.login_core.login.aliauth.model.AliLoginRequest
import com.dortemex.login_core.login.aliauth.service.AliAuthService
import com.dortemex.login_core.login.aliauth.tool.AliAuthResult
import com.dortemex.login_core.login.core.LoginContext
import com.dortemex.login_core.login.core.LoginStrategy
import com.dortemex.login_core.login.core.LoginType
import com.dortemex.login_core.throwable.LoginException
import com.dortemex.squirrelsleep.core.constants.LoginUserData
import com.dortemex.squirrelsleep.core.network.RetrofitClient
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AliAuthStrategy(private val strategyType: LoginType) : LoginStrategy {
    private val authService: AliAuthService =
        RetrofitClient.createService(AliAuthService::class.java)

    /**
     * Stays null until setAuthInfo runs; each later call overwrites it, so the latest value is
     * used by every following login.
     */
    private var authInfo: String? = null

    override suspend fun authenticate(context: LoginContext): LoginUserData {
        val authCode = gainAuthOpenId(context)
        val response = try {
            authService.aliLogin(
                AliLoginRequest(
                    platformInfo = context.platformInfoValue,
                    productId = context.productId,
                    authCode = authCode
                )
            )
        } catch (e: Throwable) {
            // Cancellation is rethrown as-is so the caller's scope still sees it; otherwise it
            // would be reported as a login failure.
            if (e is CancellationException) throw e
            throw LoginException.AliLoginException("支付宝支付登录失败${e.stackTraceToString()}")
        }
        // Any non-zero code is a backend rejection, reported as "code:msg", for example
        // "1001:xxx".
        if (response.code != 0) {
            throw LoginException.AliLoginException("${response.code}:${response.msg}")
        }
        // A zero code with null data throws NullPointerException here rather than a
        // LoginException.
        return response.data!!
    }

    override val type: LoginType
        get() = strategyType

    override suspend fun gainAuthOpenId(context: LoginContext): String {
        val authInfoInner = authInfo ?: throw LoginException.AliAuthCodeException(
            "支付宝登录初始化参数为null，请查看初始化时返回值是否正确"
        )
        // Any context that is not an Activity fails here, before the SDK is touched.
        val activity =
            context.activityContext as? Activity ?: throw LoginException.AliContextMustActivityException(
                "支付宝支付登录SDK文档，要求传入的context必须是Activity"
            )
        val resultMap = aliAuthV2(activity, authInfoInner)
        val aliAuthResult = AliAuthResult(resultMap, true)
        // A result without an auth code is reported as a user cancel.
        return aliAuthResult.authCode ?: throw LoginException.AliResultNoAuthCodeException(
            "AliAuth_USER_CANCEL"
        )
    }

    // The Alipay SDK call blocks, so it runs on the IO dispatcher
    private suspend fun aliAuthV2(activity: Activity, authInfo: String): Map<String, String> {
        return withContext(Dispatchers.IO) {
            LogUtils.e(
                "LoginSDK",
                "支付宝登录-AliAuthChain-aliAuthV2 授权 , authInfo= $authInfo"
            )
            val authTask = AuthTask(activity)
            val result = authTask.authV2(authInfo, true)
            LogUtils.e("LoginSDK", "支付宝登录-AliAuthChain-aliAuthV2 授权 , result= $result")
            result
        }
    }


    fun setAuthInfo(authInfo: String) {
        this.authInfo = authInfo
    }
}
