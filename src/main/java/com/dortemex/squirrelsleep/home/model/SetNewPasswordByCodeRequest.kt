/*
 * Carries the product id, mobile number, verify code and new password as non-null strings.
 */
package com.dortemex.squirrelsleep.home.model

data class SetNewPasswordByCodeRequest(
    val productId: String,
    val mobile: String,
    val verifyCode: String,
    val password: String
)
