/*
 * Request payload pairing a Long channel id and version string with platform details.
 */
package com.dortemex.squirrelsleep.home.model

import com.dortemex.squirrelsleep.core.network.model.PlatformInfo

data class InitAppConfigRequest(
    val channelId: Long,
    val version: String,
    val platformInfo: PlatformInfo
)
