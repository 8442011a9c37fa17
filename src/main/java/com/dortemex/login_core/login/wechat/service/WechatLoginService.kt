package com.dortemex.login_core.login.wechat.service

import com.dortemex.login_core.login.wechat.model.WxLoginRequest
import com.dortemex.squirrelsleep.core.constants.LoginUserData
import com.dortemex.squirrelsleep.core.network.model.BaseResponse
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * 微信登录网络接口（Retrofit）。
 * 包含：使用微信授权码登录。
 */
interface WechatLoginService
{
    /**
     * 使用微信授权码进行登录。
     * 后端返回一条统一的 BaseResponse，内部包含登录用户数据。
     */
    @Headers("eagle:1")
    @POST("/api/login/wxLogin")
    suspend fun loginByWechat(@Body request: WxLoginRequest): BaseResponse<LoginUserData>
}
