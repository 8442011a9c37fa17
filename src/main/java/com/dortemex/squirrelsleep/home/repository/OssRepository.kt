/*
 * Uploads local files to Alibaba Cloud OSS using short-lived STS credentials fetched from the
 * app's backend. Both upload methods take the same path: refresh the cached token if needed, then
 * ask the backend for the bucket, object path, region, endpoint and callback. Next they build an
 * OSSClient with those credentials and put the file. The token and its fetch time are shared state
 * on the repository instance, so one cached token serves every upload until it ages out. Each
 * method returns a cold Flow that works on the IO dispatcher and emits a single Success or
 * Failure.
 */
package com.dortemex.squirrelsleep.home.repository

import android.os.SystemClock
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.alibaba.sdk.android.oss.signer.SignVersion
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils
import com.dortemex.squirrelsleep.base.BaseRepository
import com.dortemex.squirrelsleep.base.BaseResponseResult
import com.dortemex.squirrelsleep.base.R
import com.dortemex.squirrelsleep.base.responseCode0
import com.dortemex.squirrelsleep.core.network.RetrofitClient
import com.dortemex.squirrelsleep.core.network.model.BaseResponse
import com.dortemex.squirrelsleep.core.network.throwable.NetWorkException
import com.dortemex.squirrelsleep.home.model.OssFileUploadParams
import com.dortemex.squirrelsleep.home.model.OssFileUploadRequest
import com.dortemex.squirrelsleep.home.model.OssGetToken
import com.dortemex.squirrelsleep.home.service.OssService
import java.io.File
import java.net.ConnectException
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class OssRepository : BaseRepository {
    /**
     * Created once per repository and reused for both the token request and the upload-info
     * request.
     */
    private val ossService = RetrofitClient.createService(OssService::class.java)

    /**
     * Set at construction time, but the first fetchOssToken call fetches anyway because ossToken
     * is still null. The 45-minute window is 2,700,000 ms on the elapsed-realtime clock, which
     * keeps counting through deep sleep and ignores wall-clock changes.
     */
    private var lastTokenTime: Long = SystemClock.elapsedRealtime()
    /**
     * Null until the first successful fetch; it is read with !! below only after the null check
     * has passed.
     */
    private var ossToken: OssGetToken? = null

    // Fetches a new STS token when none is cached or the cached one is older than 45 minutes
    private suspend fun fetchOssToken() {
        if (SystemClock.elapsedRealtime() - lastTokenTime > 45 * 60 * 1000L || ossToken == null) {
            // A failed fetch is passed on to the caller: the previous token and timestamp stay as
            // they were, so the next call tries to fetch again.
            runCatching {
                responseCode0 { ossService.getStsToken() }
            }.onSuccess {
                lastTokenTime = SystemClock.elapsedRealtime()
                ossToken = it
            }.getOrThrow()
        }
    }

    /**
     * Uploads under a caller-chosen pathPrefix and emits the SDK's PutObjectResult on success;
     * contentType defaults to "user".
     */
    suspend fun uploadFile(
        file: File,
        pathPrefix: String,
        contentType: String = "user"
    ): Flow<BaseResponseResult<PutObjectResult>> = flow<BaseResponseResult<PutObjectResult>> {
        // responseCode0 yields the payload of a code-0 response, so the BaseResponse built at the
        // end of this block becomes the PutObjectResult wrapped in Success. Any exception thrown
        // inside skips this emit and reaches the catch below.
        emit(BaseResponseResult.Success(responseCode0 {
            fetchOssToken()
            if (ossToken == null) {
                throw RuntimeException("getOssToken Failed")
            }

            // The backend chooses the bucket, object key, region, endpoint and callback from the
            // name, prefix and content type; none of the destination is computed locally.
            val params = responseCode0 {
                ossService.getUploadFileInfo(
                    OssFileUploadRequest(
                        file.name,
                        pathPrefix,
                        contentType
                    )
                )
            }
            // Built fresh for each upload: timeouts are 60,000 ms, the SDK log is capped at
            // 5,242,880 bytes, and failed requests are retried up to 3 times with V4 signing.
            val clientConfiguration = ClientConfiguration().apply {
                maxConcurrentRequest = 5
                socketTimeout = 60 * 1000
                connectionTimeout = 60 * 1000
                maxLogSize = 5 * 1024 * 1024L
                maxErrorRetry = 3
                signVersion = SignVersion.V4
            }
            // A new client per call means it always carries the token that is current at this
            // moment.
            val oss = OSSClient.Builder()
                .context(Utils.getApp())
                .clientConfiguration(clientConfiguration)
                .credentialsProvider(
                    OSSStsTokenCredentialProvider(
                        ossToken!!.accessKeyId,
                        ossToken!!.accessKeySecret,
                        ossToken!!.securityToken
                    )
                )
                .region(params.region)
                .endpoint(params.ossEndpoint)
                .build()
            val put = PutObjectRequest(params.bucketName, params.fileOssPath, file.absolutePath)
            // After storing the object, OSS posts callbackBody to callbackUrl, which lets the
            // backend learn of the upload.
            put.callbackParam = mapOf(
                "callbackUrl" to params.callBackUrl,
                "callbackBody" to params.callBackBody
            )
            // putObject is the blocking SDK call, which is why the flow is moved onto
            // Dispatchers.IO.
            val result = oss.putObject(put)
            BaseResponse(0, result, "完成")
        }))
    }.flowOn(Dispatchers.IO).catch { e ->
        LogUtils.e(e.stackTraceToString())
        // The catch sits after flowOn, so it handles upstream exceptions and emits on the
        // collector's context. Connection failures and unresolvable hosts become a
        // network-connection failure with a localized message; any other error is passed through
        // unchanged.
        if (e is ConnectException || e is UnknownHostException) {
            emit(
                BaseResponseResult.Failure(
                    NetWorkException.NetWorkConnectionException(
                        StringUtils.getString(R.string.please_check_network)
                    )
                )
            )
        } else {
            emit(BaseResponseResult.Failure(e))
        }
    }

    /**
     * 上传睡眠声音
     */
    suspend fun uploadSleepSoundFile(file: File): Flow<BaseResponseResult<OssFileUploadParams>> = flow<BaseResponseResult<OssFileUploadParams>> {
        // Follows the same steps as uploadFile, with the prefix fixed to "sleepsound" and the
        // content type to "user". It emits the upload params rather than the put result, so
        // callers get the object path.
        emit(BaseResponseResult.Success(responseCode0 {
            fetchOssToken()
            if (ossToken == null) {
                throw RuntimeException("getOssToken Failed")
            }
            val params = responseCode0 {
                ossService.getUploadFileInfo(
                    OssFileUploadRequest(
                        file.name,
                        "sleepsound",
                        "user"
                    )
                )
            }
            val clientConfiguration = ClientConfiguration().apply {
                maxConcurrentRequest = 5
                socketTimeout = 60 * 1000
                connectionTimeout = 60 * 1000
                maxLogSize = 5 * 1024 * 1024L
                maxErrorRetry = 3
                signVersion = SignVersion.V4
            }
            val oss = OSSClient.Builder()
                .context(Utils.getApp())
                .clientConfiguration(clientConfiguration)
                .credentialsProvider(
                    OSSStsTokenCredentialProvider(
                        ossToken!!.accessKeyId,
                        ossToken!!.accessKeySecret,
                        ossToken!!.securityToken
                    )
                )
                .region(params.region)
                .endpoint(params.ossEndpoint)
                .build()
            // Skips the put when the object already exists. If the existence check itself throws,
            // getOrNull gives null, which is not true, so the file is uploaded instead of the call
            // failing.
            if (runCatching {
                    oss.doesObjectExist(params.bucketName, params.fileOssPath)
                }.getOrNull() != true) {
                val put = PutObjectRequest(params.bucketName, params.fileOssPath, file.absolutePath)
                put.callbackParam = mapOf(
                    "callbackUrl" to params.callBackUrl,
                    "callbackBody" to params.callBackBody
                )
                oss.putObject(put)
            }
            // Returned even when no put happened, so re-uploading a file that already exists still
            // succeeds with the same params.
            BaseResponse(0, params, "完成")
        }))
    }.flowOn(Dispatchers.IO).catch { e ->
        LogUtils.e(e.stackTraceToString())
        // Same error mapping as in uploadFile.
        if (e is ConnectException || e is UnknownHostException) {
            emit(
                BaseResponseResult.Failure(
                    NetWorkException.NetWorkConnectionException(
                        StringUtils.getString(R.string.please_check_network)
                    )
                )
            )
        } else {
            emit(BaseResponseResult.Failure(e))
        }
    }
}
