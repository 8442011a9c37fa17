package com.dortemex.squirrelsleep.home.model

/**
 * 支付宝绑定结果：绑定账号的 openId 与昵称。
 */
data class BindAliResponse(
    val openId: String,
    val nickName: String
)
