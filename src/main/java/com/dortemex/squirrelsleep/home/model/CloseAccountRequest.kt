/*
 * Account-closure request combining product id, platform info and a free-text reason.
 */
package com.dortemex.squirrelsleep.home.model

import com.dortemex.squirrelsleep.core.network.model.PlatformInfo

data class CloseAccountRequest(
    val productId: String,
    val platformInfo: PlatformInfo,
    val closeReason: String // 注销原因
)
