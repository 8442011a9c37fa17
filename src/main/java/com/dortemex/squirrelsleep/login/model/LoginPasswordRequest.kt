/*
 * Carries a mobile number and password, plus PlatformInfo, for password login.
 */
package com.dortemex.squirrelsleep.login.model

import com.dortemex.squirrelsleep.core.network.model.PlatformInfo

data class LoginPasswordRequest(
    val platformInfo: PlatformInfo,
    val mobile: String,
    val password: String
)
