package com.dortemex.squirrelsleep.login.model

/**
 *
 * @description 更新密码
 */
data class ForgetChangePasswordRequest(
    val productId: String,
    val mobile: String,
    val verifyCode: String,
    val password: String
)
