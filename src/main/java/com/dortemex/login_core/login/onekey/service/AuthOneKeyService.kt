/*
 * Retrofit API that posts the one-key token request and returns the backend's wrapped login user
 * data.
 */
package com.dortemex.login_core.login.onekey.service

import com.dortemex.login_core.login.onekey.model.OneKeyLoginRequest
import com.dortemex.squirrelsleep.core.constants.LoginUserData
import com.dortemex.squirrelsleep.core.network.model.BaseResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface AuthOneKeyService {
    /**
     * Declared suspend, so AuthOneKeyStrategy awaits it inside its coroutine.
     */
    @POST("/api/login/oneKeyLogin")
    suspend fun oneKeyLogin(
        @Body request: OneKeyLoginRequest
    ): BaseResponse<LoginUserData>
}
