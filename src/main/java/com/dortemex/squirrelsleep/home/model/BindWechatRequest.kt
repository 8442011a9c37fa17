/*
 * Pairs a product id with an authorization code; productId has no default.
 */
package com.dortemex.squirrelsleep.home.model

data class BindWechatRequest(
    val productId: String, // 产品id
    val authCode: String,
)
