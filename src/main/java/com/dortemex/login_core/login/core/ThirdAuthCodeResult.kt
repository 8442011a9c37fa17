/*
 * Outcome of fetching a third-party authorization code, together with its result code.
 */
package com.dortemex.login_core.login.core

data class ThirdAuthCodeResult(
    val isSuccess: Boolean,
    val authCodeString: String,
    val error: LoginResultCode
)
