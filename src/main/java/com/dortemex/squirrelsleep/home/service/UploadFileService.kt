/*
 * Uploads one file to the server as a multipart POST.
 */
package com.dortemex.squirrelsleep.home.service

import com.dortemex.squirrelsleep.core.network.model.BaseResponse
import com.dortemex.squirrelsleep.home.model.UploadFileResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface UploadFileService {
    @Multipart
    @POST("/api/oss/upload")
    suspend fun uploadFile(
        @Part("contentType") contentType: RequestBody,
        @Part file: MultipartBody.Part
    ): BaseResponse<UploadFileResponse>
}
