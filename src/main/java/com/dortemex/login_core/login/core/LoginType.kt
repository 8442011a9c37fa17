/*
 * Names the supported login methods and code or password actions. These values are the keys used
 * to look up strategies in the factory.
 */
package com.dortemex.login_core.login.core

enum class LoginType {
    NONE,
    /**
     * 一键登录
     */
    AUTH_ONE_KEY,

    /**
     * 微信登录
     */
    WE_CHAT_AUTH,

    /**
     * 阿里登录
     */
    ALI_AUTH,

    /**
     * QQ登录
     */
    QQ_LOGIN,

    /**
     * 发送验证码
     */
    SEND_CODE,

    /**
     * 注册并登录
     */
    REGISTER_AND_LOGIN,

    /**
     * 密码登录
     */
    PASSWORD_LOGIN;
}
