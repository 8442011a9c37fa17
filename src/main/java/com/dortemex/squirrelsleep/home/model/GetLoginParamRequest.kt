/*
 * Wraps a single channel id string as an immutable request value.
 */
package com.dortemex.squirrelsleep.home.model

data class GetLoginParamRequest(
    val channelId: String
)
