/*
 * Declares two suspend Retrofit calls: one reads upgrade information, the other posts an app-state
 * change.
 */
package com.dortemex.squirrelsleep.home.service

import com.dortemex.squirrelsleep.core.network.model.BaseResponse
import com.dortemex.squirrelsleep.home.model.AppStateRequest
import com.dortemex.squirrelsleep.home.model.AppUpgradeResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface AppConfigService {
    /**
     * The leading slash makes Retrofit resolve this against the host root, dropping any path on
     * the base URL.
     */
    @GET("/api/app/checkUpgrade")
    suspend fun checkUpgrade(): BaseResponse<AppUpgradeResponse>

    @POST("/api/app/appStateChange")
    suspend fun changeAppState(@Body request: AppStateRequest): BaseResponse<Any>
}
