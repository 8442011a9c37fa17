/*
 * Reports auth-code retrieval: an open id and login type, or an error code, message and exception.
 */
package com.dortemex.login_core.login

import com.dortemex.login_core.login.core.LoginType

/**
 * 获取到 AuthCode 后的回调
 */
interface ILoginGainAuthCode {

    fun onSuccess(authOpenId: String, loginType: LoginType)

    fun onFailure(code: Int, errorMessage: String, exception: Exception)

}
