package com.dortemex.login_core.login.wechat.model

import com.dortemex.squirrelsleep.core.network.model.PlatformInfo

/**
 * 微信登录的请求体
 * [platformInfo] 平台信息。
 * [productId] 应用标识（产品 ID）。
 * [authCode] 微信返回的授权码。
 */
data class WxLoginRequest(
    val platformInfo: PlatformInfo,
    val productId: String,
    val authCode: String,
)
