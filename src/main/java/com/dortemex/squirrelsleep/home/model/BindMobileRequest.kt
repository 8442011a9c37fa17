/*
 * Mobile-binding request; productId defaults to the current channel id, converted to a string
 * whenever the constructor omits it.
 */
package com.dortemex.squirrelsleep.home.model

import com.dortemex.squirrelsleep.core.ext.ChannelIdExt

data class BindMobileRequest(
    val productId: String = ChannelIdExt.currentChannelId.toString(),
    val mobile: String,
    val verifyCode: String
)
