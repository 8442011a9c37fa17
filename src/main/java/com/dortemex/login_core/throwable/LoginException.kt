/*
 * Defines a closed set of login failures, grouped into general SDK errors, WeChat, Ali and one-key
 * login cases, so callers can branch on the concrete type with an exhaustive when. Every subclass
 * carries a message; only WechatGainAuthCodeException and WechatUnKnowException pass a cause
 * through, and the latter defaults it to null.
 */
package com.dortemex.login_core.throwable

/**
 * The private constructor means only the nested classes here can extend it, so a when over
 * LoginException stays exhaustive without an else branch.
 */
sealed class LoginException private constructor(
    message: String?,
    cause: Throwable?
) : Exception(message, cause)
{
    // ========== 通用登录异常 ==========

    /**
     * SDK未初始化
     */
    class SDKNotInitException(message: String?) :
        LoginException(message, null)

    /**
     * SDK登陆失败
     */
    class SDKLoginFailedException(message: String?) :
        LoginException(message, null)

    // ========== 微信登录异常 ==========

    /**
     * 微信获取登录授权码异常
     */
    class WechatGainAuthCodeException(
        message: String?,
        cause: Throwable?
    ) : LoginException(message, cause)

    class WechatUserCancelException(message: String?) :
        LoginException(message, null)

    class WechatNotInstallException(message: String?) :
        LoginException(message, null)

    /**
     * 微信登录异常
     */
    class WechatUserRejectException(
        message: String?
    ) : LoginException(message, null)


    /**
     * 微信登录异常
     */
    class WechatUnKnowException(
        message: String?,
        cause: Throwable? = null
    ) : LoginException(message, cause)

    // ========== 支付宝登录异常 ==========

    /**
     * 支付宝授权码异常（用于支付宝）
     */
    class AliAuthCodeException(message: String?) :
        LoginException(message, null)

    /**
     * （用于支付宝）
     */
    class AliContextMustActivityException(message: String?) :
        LoginException(message, null)


    /**
     * Like most subclasses here, it takes only a message and always passes a null cause.
     */
    class AliResultNoAuthCodeException(message: String?) :
        LoginException(message, null)

    /**
     * 支付宝登录异常
     */
    class AliLoginException(message: String?) :
        LoginException(message, null)

    // ========== 一键登录异常 ==========

    /**
     * 一键登录功能不可用
     */
    class OneKeyNotAvailableException(message: String?) :
        LoginException(message, null)

    /**
     * 一键登录未获得 token
     */
    class OneKeyTokenException(message: String?) :
        LoginException(message, null)

    /**
     * 一键登录获取用户信息失败
     */
    class OneKeyGetUserDataException(message: String?) :
        LoginException(message, null)
}
