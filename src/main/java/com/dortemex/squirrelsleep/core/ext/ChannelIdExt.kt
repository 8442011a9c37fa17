/*
 * The const is inlined, so currentChannelId gets 81001 even though it is declared above it.
 */
package com.dortemex.squirrelsleep.core.ext

object ChannelIdExt {

    var channelId: Long = 0
    var currentChannelId=DEFAULT_CHANNEL_ID

    const val DEFAULT_CHANNEL_ID = 81001L
}
