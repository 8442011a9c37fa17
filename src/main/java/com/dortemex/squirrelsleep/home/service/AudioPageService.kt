/*
 * Fetches audio page content either as a function page chosen by string code or as one group
 * chosen by numeric id.
 */
package com.dortemex.squirrelsleep.home.service

import com.dortemex.squirrelsleep.core.network.model.BaseResponse
import com.dortemex.squirrelsleep.home.model.AudioPageData
import retrofit2.http.GET
import retrofit2.http.Path

interface AudioPageService {
    /**
     * {code} is filled from the argument, so home_page requests /api/audio/functionPage/home_page.
     */
    @GET("/api/audio/functionPage/{code}")
    suspend fun getFunctionPage(@Path("code") code: String): BaseResponse<AudioPageData>

    @GET("/api/audio/group/{groupid}")
    suspend fun getAudioGroup(@Path("groupid") groupId: Long): BaseResponse<AudioPageData>
}
