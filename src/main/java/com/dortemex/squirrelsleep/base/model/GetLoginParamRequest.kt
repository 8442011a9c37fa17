package com.dortemex.squirrelsleep.base.model

/**
 * 获取登录参数接口
 *
 */
data class GetLoginParamRequest(
    val productId: Long,
)
