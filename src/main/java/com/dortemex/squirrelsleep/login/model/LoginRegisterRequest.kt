/*
 * Bundles PlatformInfo with mobile, password and SMS code, each a non-null value.
 */
package com.dortemex.squirrelsleep.login.model

import com.dortemex.squirrelsleep.core.network.model.PlatformInfo

data class LoginRegisterRequest(
    val platformInfo: PlatformInfo,
    val mobile: String,
    val password: String,
    val smsCode: String
)
