package com.dortemex.login_core.login.core

/**
 * authCode and error are non-null, so a value is needed for both whatever success is.
 */
data class ThirdAuthCodeResult(
    val success: Boolean,
    val authCode: String,
    val error: LoginResultCode
)
