/*
 * Uploads a file named by a path, or a byte array held in memory, to the upload service as a
 * multipart request and returns the outcome as a cold Flow of BaseResponseResult. Both methods
 * build the same two parts: the enum's type string as a text/plain body, and a "file" part. Each
 * runs the service call inside responseCode0 on Dispatchers.IO and wraps its result in Success.
 * Any exception thrown upstream is logged and emitted as a Failure. Connection and unknown-host
 * errors are swapped for a network exception that carries a localized message.
 */
package com.dortemex.squirrelsleep.home.repository

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.dortemex.squirrelsleep.base.BaseRepository
import com.dortemex.squirrelsleep.base.BaseResponseResult
import com.dortemex.squirrelsleep.base.R
import com.dortemex.squirrelsleep.base.responseCode0
import com.dortemex.squirrelsleep.core.network.throwable.NetWorkException
import com.dortemex.squirrelsleep.home.model.UploadFileResponse
import com.dortemex.squirrelsleep.home.service.UploadFileService
import java.io.File
import java.net.ConnectException
import java.net.UnknownHostException
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class UploadFileRepository @Inject constructor(private val uploadFileService: UploadFileService) :
    BaseRepository {

    /**
     * Calling this only builds the flow; no request is sent until a collector collects it, and
     * each collection sends the upload again.
     */
    suspend fun uploadFile(
        uploadFile: String,
        mediaType: String,
        type: UploadFileTypeEnum
    ): Flow<BaseResponseResult<UploadFileResponse>> {
        return flow<BaseResponseResult<UploadFileResponse>> {
            emit(
                BaseResponseResult.Success(
                    responseCode0 {
                        // For example, "/sdcard/a/b.jpg" has its last separator at index 9, so the
                        // name is "b.jpg"; a path with no separator gives -1 + 1 = 0, so the whole
                        // string is the name.
                        uploadFileService.uploadFile(
                            type.type.toRequestBody("text/plain".toMediaTypeOrNull()),
                            MultipartBody.Part.createFormData(
                                // file name is the part of the path after the last separator, empty on failure
                                "file", runCatching { uploadFile.substring(uploadFile.lastIndexOf(File.separator) + 1, uploadFile.length) }.getOrDefault(""),
                                File(uploadFile).asRequestBody(
                                    mediaType.toMediaType()
                                )
                            )
                        )
                    }
                )
            )
        }.flowOn(Dispatchers.IO)
            .catch {
                // catch comes after flowOn, so it handles exceptions from the IO-side block,
                // including a malformed mediaType rejected by toMediaType, and it emits in the
                // collector's context.
                LogUtils.e(it.stackTraceToString())
                if (it is ConnectException || it is UnknownHostException) {
                    emit(
                        BaseResponseResult.Failure(
                            NetWorkException.NetWorkConnectionException(
                                StringUtils.getString(R.string.please_check_network)
                            )
                        )
                    )
                } else {
                    // Any other exception is passed on unchanged as the failure cause.
                    emit(BaseResponseResult.Failure(it))
                }
            }
    }

    /**
     * Sends the same request shape as uploadFile, but the body comes straight from the byte array
     * instead of a file on disk.
     */
    suspend fun uploadBytes(
        byteArray: ByteArray,
        mediaType: String,
        type: UploadFileTypeEnum
    ): Flow<BaseResponseResult<UploadFileResponse>> {
        return flow<BaseResponseResult<UploadFileResponse>> {
            emit(
                BaseResponseResult.Success(
                    responseCode0 {
                        // The part's file name is a random UUID with a .png suffix, whatever
                        // mediaType says.
                        uploadFileService.uploadFile(
                            type.type.toRequestBody("text/plain".toMediaTypeOrNull()),
                            MultipartBody.Part.createFormData(
                                "file",
                                "${UUID.randomUUID()}.png",
                                byteArray.toRequestBody(
                                    mediaType.toMediaType()
                                )
                            )
                        )
                    }
                )
            )
        }.flowOn(Dispatchers.IO)
            .catch {
                LogUtils.e(it.stackTraceToString())
                // This is the same mapping as in uploadFile: connection and unknown-host errors
                // become NetWorkConnectionException with the please_check_network string.
                if (it is ConnectException || it is UnknownHostException) {
                    emit(
                        BaseResponseResult.Failure(
                            NetWorkException.NetWorkConnectionException(
                                StringUtils.getString(R.string.please_check_network)
                            )
                        )
                    )
                } else {
                    emit(BaseResponseResult.Failure(it))
                }
            }
    }
}
