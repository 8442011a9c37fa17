/*
 * Pairs each login outcome with a numeric code and a Chinese description. Zero means success,
 * general failures use small negatives and WeChat-specific failures start at -1001.
 */
package com.dortemex.login_core.login.core

enum class LoginResultCode(val code: Int, val description: String) {

    /**
     * This is the only entry whose code is not negative.
     */
    SUCCESS(0, "success"),

    //初始化失败
    SDK_INIT_NOT_COMPLETED_OR_FAILED(-1, "初始化失败或未完成"),

    //网络失败
    NETWORK_FAILURE(-2, "网络错误"),

    //三方SDK配置错误
    INVALID_CONFIG(-3, "不可用的三方SDK配置"),

    //登录失败
    AUTH_FAILED(-4, "登录失败"),

    // Token获取失败
    TOKEN_EXPIRED(-5, "获取Token失败"),

    //手机号获取失败
    WRONG_PHONE(-6, "手机号获取失败"),

    //未知
    UN_KNOW(-1000, "未知原因"),

    //微信授权用户取消授权
    WECHAT_USER_CANCEL(-1001, "用户取消登录"),

    //微信授权用户拒绝授权
    WECHAT_USER_REJECT(-1002, "用户拒绝授权"),

    //用户未安装微信
    WECHAT_USER_NOT_INSTALL_WECHAT(-1003, "用户未安装微信"),

    //微信其他未知原因
    WECHAT_UN_KNOW(-2000, "未知原因")

}
