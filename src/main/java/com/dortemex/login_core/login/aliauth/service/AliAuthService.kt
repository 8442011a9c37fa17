/*
 * Retrofit interface that posts an AliLoginRequest and returns the user data wrapped in
 * BaseResponse.
 */
package com.dortemex.login_core.login.aliauth.service

import com.dortemex.login_core.login.aliauth.model.AliLoginRequest
import com.dortemex.squirrelsleep.core.constants.LoginUserData
import com.dortemex.squirrelsleep.core.network.model.BaseResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface AliAuthService {

    /**
     * The leading slash makes this path replace any path segment in the base URL.
     */
    @POST("/api/login/aliLogin")
    suspend fun aliLogin(@Body request: AliLoginRequest): BaseResponse<LoginUserData>
}
