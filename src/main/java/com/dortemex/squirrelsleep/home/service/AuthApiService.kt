/*
 * Declares the account-credential endpoints as suspend Retrofit calls: changing the password by
 * old password or by SMS code, binding Ali, WeChat or a mobile number, reading the current
 * bindings, and unbinding one or all. Every call is a POST and each reply is wrapped in
 * BaseResponse. Only bindAli, bindWechat and getUserAuth return a typed payload; the other five
 * type it as Any, so nothing structured is read from their replies.
 */
package com.dortemex.squirrelsleep.home.service

import com.dortemex.squirrelsleep.core.network.model.BaseResponse
import com.dortemex.squirrelsleep.home.model.BindAliRequest
import com.dortemex.squirrelsleep.home.model.BindAliResponse
import com.dortemex.squirrelsleep.home.model.BindMobileRequest
import com.dortemex.squirrelsleep.home.model.BindWechatRequest
import com.dortemex.squirrelsleep.home.model.BindWechatResponse
import com.dortemex.squirrelsleep.home.model.GetUserAuthResponse
import com.dortemex.squirrelsleep.home.model.SetNewPasswordByCodeRequest
import com.dortemex.squirrelsleep.home.model.SetNewPasswordByOldPasswordRequest
import com.dortemex.squirrelsleep.home.model.UnbindAuthCodeRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface AuthApiService {
    @POST("/api/auth/setNewPassword")
    suspend fun setNewPassword(@Body setNewPasswordByOldPasswordRequest: SetNewPasswordByOldPasswordRequest): BaseResponse<Any>

    @POST("/api/auth/setPasswordBySmsCode")
    suspend fun setPasswordBySmsCode(@Body setNewPasswordByCodeRequest: SetNewPasswordByCodeRequest): BaseResponse<Any>

    /**
     * Sends no body, so which account is affected is not named in this request's payload.
     */
    @POST("/api/auth/unbindAll")
    suspend fun unbindAll(): BaseResponse<Any>

    @POST("/api/auth/bindAli")
    suspend fun bindAli(@Body bindAliRequest: BindAliRequest): BaseResponse<BindAliResponse>

    @POST("/api/auth/bindWx")
    suspend fun bindWechat(@Body bindWechatRequest: BindWechatRequest): BaseResponse<BindWechatResponse>

    /**
     * Declared as a POST with no body rather than a GET, even though it takes no input.
     */
    @POST("/api/auth/getUserAuth")
    suspend fun getUserAuth(): BaseResponse<GetUserAuthResponse>

    /**
     * Unlike unbindAll, this names what to remove through an UnbindAuthCodeRequest body.
     */
    @POST("/api/auth/unbindAuth")
    suspend fun unbindAuth(@Body unbindAuthCodeRequest: UnbindAuthCodeRequest): BaseResponse<Any>

    @POST("/api/auth/bindMobile")
    suspend fun bindMobile(@Body bindMobileRequest: BindMobileRequest): BaseResponse<Any>
}
