/*
 * Reads and updates the profile, and posts logout and account-closing requests.
 */
package com.dortemex.squirrelsleep.home.service

import com.dortemex.squirrelsleep.core.constants.LoginUserData
import com.dortemex.squirrelsleep.core.network.model.BaseResponse
import com.dortemex.squirrelsleep.home.model.CloseAccountRequest
import com.dortemex.squirrelsleep.home.model.GetUserInfoResponse
import com.dortemex.squirrelsleep.home.model.PlatFormInfoBean
import com.dortemex.squirrelsleep.home.model.SetUserInfoRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface UserInfoService {
    @GET("/api/user/profile")
    suspend fun getProfile(): BaseResponse<GetUserInfoResponse>

    /**
     * The payload is typed Any, so only the wrapper's result is used.
     */
    @POST("/api/user/setProfile")
    suspend fun setProfile(@Body setUserInfoRequest: SetUserInfoRequest): BaseResponse<Any>

    /**
     * Logout and closeAccount both return LoginUserData rather than an empty reply; logout sends a
     * PlatFormInfoBean body, the same type the initUser call sends.
     */
    @POST("/api/user/logout")
    suspend fun logout(@Body logoutRequest:PlatFormInfoBean): BaseResponse<LoginUserData>

    @POST("/api/user/closeAccount")
    suspend fun closeAccount(@Body closeAccountRequest: CloseAccountRequest): BaseResponse<LoginUserData>
}
