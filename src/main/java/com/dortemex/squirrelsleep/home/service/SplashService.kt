/*
 * App-initialization and login calls: initializing the user, fetching app configuration, updating
 * the oaid, recording that the agreement was read, and reporting a first start.
 */
package com.dortemex.squirrelsleep.home.service

import com.dortemex.squirrelsleep.core.constants.LoginUserData
import com.dortemex.squirrelsleep.core.network.model.BaseResponse
import com.dortemex.squirrelsleep.home.model.InitAppConfigRequest
import com.dortemex.squirrelsleep.home.model.InitAppConfigResponse
import com.dortemex.squirrelsleep.home.model.PlatFormInfoBean
import com.dortemex.squirrelsleep.home.model.ReadAgreementRequest
import com.dortemex.squirrelsleep.home.model.UpdateOAIdRequest
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface SplashService {
    /**
     * The static header eagle: 1 is added to this request; initAppConfig carries it too, while the
     * other three calls do not.
     */
    @Headers("eagle:1")
    @POST("/api/login/initUser")
    suspend fun initUser(@Body platFormInfoBean: PlatFormInfoBean): BaseResponse<LoginUserData>

    @POST("/api/initApp/updateOaid")
    suspend fun updateOaid(@Body request: UpdateOAIdRequest): BaseResponse<Any>

    @Headers("eagle:1")
    @POST("/api/initApp/config")
    suspend fun initAppConfig(@Body request: InitAppConfigRequest): BaseResponse<InitAppConfigResponse>

    /**
     * Typed Unit, so any payload in the reply is not read.
     */
    @POST("/api/initApp/readAgreement")
    suspend fun readAgreement(@Body request: ReadAgreementRequest): BaseResponse<Unit>

    /**
     * Sends the same PlatFormInfoBean body type as initUser, but the reply payload is typed Any.
     */
    @POST("/api/login/firstStart")
    suspend fun firstStart(@Body request: PlatFormInfoBean): BaseResponse<Any>

}
