/*
 * Holds one channel id, typed as Int, unlike the request's String.
 */
package com.dortemex.squirrelsleep.home.model

data class GetLoginParamsResponse(
    val channelId: Int                  //	渠道id
)
