package com.dortemex.squirrelsleep.base.model

/**
 * 获取登录参数接口返回值
 */
data class GetLoginParamsResponse(
    val productId: Long,
    val aliApiname: String,
    val aliAppId: String,
    val onekeySceneCode: String,
    val onekeySecret: String,
    val qqAppid: String,
    val qqAppkey: String,
    val wxAppid: String

)
