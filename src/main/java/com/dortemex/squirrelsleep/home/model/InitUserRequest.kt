/*
 * Request carrying a String channel id; version defaults to 1 when omitted.
 */
package com.dortemex.squirrelsleep.home.model

data class InitUserRequest(
    val channelId: String,
    val version : Int = 1,
)
