/*
 * Pairs a channel ID with a mobile number, without any PlatformInfo.
 */
package com.dortemex.squirrelsleep.login.model

data class VerifyAuthMobileRequest(
    val channelId: String,
    val mobile: String
)
