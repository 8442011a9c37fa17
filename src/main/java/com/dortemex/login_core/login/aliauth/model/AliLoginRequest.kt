/*
 * Request body for the Ali login call: platform info, product id and authorization code.
 */
package com.dortemex.login_core.login.aliauth.model

import com.dortemex.squirrelsleep.core.network.model.PlatformInfo

data class AliLoginRequest(
    val platformInfo: PlatformInfo,
    val productId: String,
    val authCode: String
)
