/*
 * Contract for a single login method. The factory stores each strategy under its type,
 * authenticate runs the whole login and returns user data, and gainAuthOpenId only obtains an
 * identifier string.
 */
package com.dortemex.login_core.login.core

import com.dortemex.login_core.throwable.LoginException
import com.dortemex.squirrelsleep.core.constants.LoginUserData

interface LoginStrategy {

    @Throws(
        LoginException.AliAuthCodeException::class,
        LoginException.AliContextMustActivityException::class,
        LoginException.AliLoginException::class,
        LoginException.AliResultNoAuthCodeException::class,
        LoginException.OneKeyGetUserDataException::class,
        LoginException.OneKeyTokenException::class,
        LoginException.WechatUnKnowException::class
    )
    suspend fun authenticate(context: LoginContext): LoginUserData?

    val type: LoginType

    @Throws(
        LoginException.AliAuthCodeException::class,
        LoginException.AliContextMustActivityException::class,
        LoginException.AliResultNoAuthCodeException::class,
        LoginException.OneKeyTokenException::class
    )
    /**
     * Declares fewer exceptions than authenticate, and none from the server-login step.
     */
    suspend fun gainAuthOpenId(context: LoginContext): String?
}
