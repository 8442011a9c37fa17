/*
 * Same shape as LoginPasswordRequest, except an SMS code replaces the password.
 */
package com.dortemex.squirrelsleep.login.model

import com.dortemex.squirrelsleep.core.network.model.PlatformInfo

data class MobileVerifyLoginRequest(
    val platformInfo: PlatformInfo,
    val mobile: String,
    val smsCode: String
)
