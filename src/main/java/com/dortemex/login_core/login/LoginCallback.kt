/*
 * Login result callback: token, login type and user data on success; code, message and exception
 * on failure.
 */
package com.dortemex.login_core.login

import com.dortemex.login_core.login.core.LoginType
import com.dortemex.squirrelsleep.core.constants.LoginUserData

/**
 * 登录回调
 */
interface LoginCallback {

    fun onSuccess(token: String, loginType: LoginType, loginUserData: LoginUserData)

    fun onFailure(code: Int, errorMessage: String, exception: Exception)

}
