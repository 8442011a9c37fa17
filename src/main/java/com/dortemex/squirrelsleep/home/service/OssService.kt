/*
 * Asks the server for an STS token, and for upload file parameters built from an
 * OssFileUploadRequest; neither call sends file data itself.
 */
package com.dortemex.squirrelsleep.home.service

import com.dortemex.squirrelsleep.core.network.model.BaseResponse
import com.dortemex.squirrelsleep.home.model.OssFileUploadParams
import com.dortemex.squirrelsleep.home.model.OssFileUploadRequest
import com.dortemex.squirrelsleep.home.model.OssGetToken
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface OssService {

    @GET("/api/oss/getStsToken")
    suspend fun getStsToken(): BaseResponse<OssGetToken>

    @POST("/api/oss/getUploadFileInfo")
    suspend fun getUploadFileInfo(@Body request: OssFileUploadRequest): BaseResponse<OssFileUploadParams>
}
