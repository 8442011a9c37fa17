/*
 * Pairs a numeric channel id and a version string with a PlatformInfo.
 */
package com.dortemex.squirrelsleep.home.model

import com.dortemex.squirrelsleep.core.network.model.PlatformInfo

data class ReadAgreementRequest(
    val channelId: Long,
    val version: String,
    val platformInfo: PlatformInfo
)
