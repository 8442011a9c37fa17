/*
 * Logs in by first obtaining a one-key token through AuthOneKeyCall's callback, then posting it
 * with the context's platform info to the backend and returning the user data. authenticate calls
 * gainAuthOpenId before any request, so token failures stop the flow early. Failures of the
 * request or its data are rewrapped as OneKeyGetUserDataException, while coroutine cancellation
 * passes through unchanged.
 */
package com.dortemex.login_core.login.onekey

import android.text.TextUtils
import com.blankj.utilcode.util.LogUtils
import com.dortemex.login_core.login.core.LoginContext
import com.dortemex.login_core.login.core.LoginStrategy
import com.dortemex.login_core.login.core.LoginType
import com.dortemex.login_core.login.onekey.model.OneKeyLoginRequest
import com.dortemex.login_core.login.onekey.service.AuthOneKeyService
import com.dortemex.login_core.throwable.LoginException
import com.dortemex.squirrelsleep.core.constants.LoginUserData
import com.dortemex.squirrelsleep.core.network.RetrofitClient
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine

class AuthOneKeyStrategy(
    strategyType: LoginType
): LoginStrategy {
    private val loginType = strategyType

    private val authService = RetrofitClient.createService(AuthOneKeyService::class.java)
    override val type: LoginType
        get() = loginType

    // Suspends until the one-key SDK delivers its token through the callback
    override suspend fun gainAuthOpenId(context: LoginContext): String = suspendCancellableCoroutine { continuation ->
            AuthOneKeyCall.loginWithOneKey({ continuation.resumeWithException(it) }) {
                continuation.resume(it)
            }
    }.also {
        // An empty token throws OneKeyTokenException here, so no login request is ever sent with
        // it.
        if (TextUtils.isEmpty(it)) {
            throw LoginException.OneKeyTokenException("获取的token为空")
        }
    }

    override suspend fun authenticate(context: LoginContext): LoginUserData {
        LogUtils.e("LoginSdk 阿里一键登录SDK认证 authenticate method is call")
        // Called outside runCatching, so token errors reach the caller unwrapped.
        val authCode = gainAuthOpenId(context)
        return runCatching {
            val request = OneKeyLoginRequest(authCode, context.platformInfoValue)
            val response = authService.oneKeyLogin(
                request = request
            )
            // A null data field throws here and is rewrapped below.
            response.data!!
        }.onFailure {
            // Rethrown so cancellation isn't reported as a login failure.
            if (it is CancellationException) throw it
            LogUtils.e(it.stackTraceToString())
            throw LoginException.OneKeyGetUserDataException(it.stackTraceToString())
        }.getOrThrow()

    }
}
