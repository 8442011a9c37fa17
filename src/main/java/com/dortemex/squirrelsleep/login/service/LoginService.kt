/*
 * Declares the Retrofit API for the login flow. Each endpoint is a suspending POST whose request
 * object becomes the JSON body, and whose result comes back inside a BaseResponse wrapper. The
 * calls cover fetching login parameters, logging in by SMS code or password, checking a mobile
 * number, sending an SMS code, resetting a password by SMS code, and registering. The four calls
 * that return GetLoginParamsResponse or LoginUserData add the static header "eagle:1"; the other
 * three send no extra header.
 */
package com.dortemex.squirrelsleep.login.service

import com.dortemex.squirrelsleep.base.model.GetLoginParamRequest
import com.dortemex.squirrelsleep.base.model.GetLoginParamsResponse
import com.dortemex.squirrelsleep.core.constants.LoginUserData
import com.dortemex.squirrelsleep.core.network.model.BaseResponse
import com.dortemex.squirrelsleep.login.model.ForgetChangePasswordRequest
import com.dortemex.squirrelsleep.login.model.LoginPasswordRequest
import com.dortemex.squirrelsleep.login.model.LoginRegisterRequest
import com.dortemex.squirrelsleep.login.model.MobileVerifyLoginRequest
import com.dortemex.squirrelsleep.login.model.SendCodeRequest
import com.dortemex.squirrelsleep.login.model.VerifyAuthMobileRequest
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Retrofit generates the implementation of this interface. Because every method is suspend,
 * callers must invoke them from a coroutine, and a failed request surfaces as a thrown exception
 * rather than a returned value.
 */
interface LoginService {
    // getLoginParam
    @Headers("eagle:1")
    @POST("/api/login/getLoginParam")
    suspend fun getLoginParam(@Body request: GetLoginParamRequest): BaseResponse<GetLoginParamsResponse>

    //登录-验证码登录
    @Headers("eagle:1")
    @POST("/api/login/mobileVerifyLogin")
    suspend fun mobileVerifyLogin(@Body request: MobileVerifyLoginRequest): BaseResponse<LoginUserData>

    //登录-密码登录
    @Headers("eagle:1")
    @POST("/api/login/mobilePasswordLogin")
    suspend fun mobilePasswordLogin(@Body request: LoginPasswordRequest): BaseResponse<LoginUserData>

    //校验手机号是否已注册
    @POST("/api/login/verifyAuthMobile")
    suspend fun verifyAuthMobile(@Body request: VerifyAuthMobileRequest): BaseResponse<Boolean>

    //发送短信
    @POST("/api/login/sms/sendVerifyCode")
    suspend fun sendVerifyCode(@Body request: SendCodeRequest): BaseResponse<Any>

    //根据短信验证码设置密码
    @POST("/api/auth/setPasswordBySmsCode")
    suspend fun setPasswordBySmsCode(@Body request: ForgetChangePasswordRequest): BaseResponse<Any>

    //注册并登录
    @Headers("eagle:1")
    @POST("/api/login/mobileRegister")
    suspend fun mobileRegister(@Body request: LoginRegisterRequest): BaseResponse<LoginUserData>

}
