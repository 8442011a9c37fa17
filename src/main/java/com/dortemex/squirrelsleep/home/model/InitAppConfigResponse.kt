/*
 * Returned app configuration: two Int status fields plus a volcano app id and key.
 */
package com.dortemex.squirrelsleep.home.model

data class InitAppConfigResponse(
    val appLogSwitch: Int,
    val volcanoAppId: String,
    val volcanoAppKey: String,
    val auditingStatus: Int
)
