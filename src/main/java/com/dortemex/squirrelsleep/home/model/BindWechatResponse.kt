/*
 * Profile returned by the bind call: ids, nickname, avatar URL, locale, region, sex and
 * privileges, all non-null.
 */
package com.dortemex.squirrelsleep.home.model

data class BindWechatResponse(
    val city: String,
    val country: String,
    val headimgurl: String,
    val language: String,
    val nickname: String,
    val openid: String,
    val privilege: List<String>,
    val province: String,
    val sex: Int,
    val unionid: String
)
