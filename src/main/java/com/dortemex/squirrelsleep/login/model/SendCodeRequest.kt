package com.dortemex.squirrelsleep.login.model

/**
 *
 * @description 发送验证码
 */
data class SendCodeRequest(
    val mobile: String
)
