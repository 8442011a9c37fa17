package com.dortemex.squirrelsleep.home.model

/**
 * 支付宝绑定请求：产品 id 与支付宝授权码。
 */
data class BindAliRequest(
    val productId: String,
    val authCode: String,
)
