/*
 * Wraps a single non-null PlatformInfo value in its own data class.
 */
package com.dortemex.squirrelsleep.home.model

import com.dortemex.squirrelsleep.core.network.model.PlatformInfo

data class PlatFormInfoBean(
    val platformInfo: PlatformInfo
)
