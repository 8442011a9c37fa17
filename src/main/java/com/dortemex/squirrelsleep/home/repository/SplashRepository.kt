/*
 * Wraps each splash-time SplashService call in a cold Flow that emits a single BaseResponseResult
 * instead of throwing. Each method builds its request body, runs the service call through
 * responseCode0 on Dispatchers.IO via flowOn, and emits Success with what responseCode0 returns.
 * Anything thrown upstream is logged and mapped to a Failure in the trailing catch. Nothing runs
 * until a flow is collected, and the methods share no state, so this class imposes no call order.
 */
package com.dortemex.squirrelsleep.home.repository

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.dortemex.squirrelsleep.base.BaseRepository
import com.dortemex.squirrelsleep.base.BaseResponseResult
import com.dortemex.squirrelsleep.base.R
import com.dortemex.squirrelsleep.base.responseCode0
import com.dortemex.squirrelsleep.core.config.GlobalConfig
import com.dortemex.squirrelsleep.core.constants.LoginUserData
import com.dortemex.squirrelsleep.core.ext.ChannelIdExt
import com.dortemex.squirrelsleep.core.network.model.PlatformInfo
import com.dortemex.squirrelsleep.core.network.throwable.NetWorkException
import com.dortemex.squirrelsleep.home.model.InitAppConfigRequest
import com.dortemex.squirrelsleep.home.model.InitAppConfigResponse
import com.dortemex.squirrelsleep.home.model.PlatFormInfoBean
import com.dortemex.squirrelsleep.home.model.ReadAgreementRequest
import com.dortemex.squirrelsleep.home.model.UpdateOAIdRequest
import com.dortemex.squirrelsleep.home.service.SplashService
import java.net.ConnectException
import java.net.UnknownHostException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The five methods share one shape and differ only in request body and result type.
 */
class SplashRepository @Inject constructor(private val splashService: SplashService) : BaseRepository {

    suspend fun firstStart(platformInfo: PlatformInfo): Flow<BaseResponseResult<Any>> = flow<BaseResponseResult<Any>> {
        // The Success value is whatever responseCode0 returns. A throwable it raises skips the
        // emit and reaches the catch below.
        val response = responseCode0 {
            splashService.firstStart(PlatFormInfoBean(platformInfo))
        }
        emit(BaseResponseResult.Success(response))
    }.flowOn(Dispatchers.IO).catch {
        LogUtils.e(it.stackTraceToString())
        // Only failures to connect or resolve the host become a connection error with the
        // localized "check network" message. Every other throwable, including server errors raised
        // by responseCode0, is passed through unchanged.
        if (it is ConnectException || it is UnknownHostException) {
            emit(BaseResponseResult.Failure(NetWorkException.NetWorkConnectionException(StringUtils.getString(R.string.please_check_network))))
        } else {
            emit(BaseResponseResult.Failure(it))
        }
    }

    /**
     * The channel id and GlobalConfig.VERSION are read when the flow is collected, not when this
     * method is called.
     */
    suspend fun initAppConfig(platformInfo: PlatformInfo): Flow<BaseResponseResult<InitAppConfigResponse>> = flow<BaseResponseResult<InitAppConfigResponse>> {
        val response = responseCode0 {
            splashService.initAppConfig(
                InitAppConfigRequest(
                    channelId = ChannelIdExt.channelId, version = GlobalConfig.VERSION, platformInfo
                )
            )
        }
        emit(BaseResponseResult.Success(response))
    }.flowOn(Dispatchers.IO).catch {
        LogUtils.e(it.stackTraceToString())
        // Uses the same mapping as firstStart. Only connect and unknown-host errors are replaced
        // by the localized network message.
        if (it is ConnectException || it is UnknownHostException) {
            emit(BaseResponseResult.Failure(NetWorkException.NetWorkConnectionException(StringUtils.getString(R.string.please_check_network))))
        } else {
            emit(BaseResponseResult.Failure(it))
        }
    }

    /**
     * The emitted LoginUserData is only passed on to the collector and is not stored here.
     */
    suspend fun initUser(platformInfo: PlatformInfo): Flow<BaseResponseResult<LoginUserData>> = flow<BaseResponseResult<LoginUserData>> {
        val response = responseCode0 {
            splashService.initUser(PlatFormInfoBean(platformInfo))
        }
        emit(BaseResponseResult.Success(response))
    }.flowOn(Dispatchers.IO).catch {
        LogUtils.e(it.stackTraceToString())
        if (it is ConnectException || it is UnknownHostException) {
            emit(BaseResponseResult.Failure(NetWorkException.NetWorkConnectionException(StringUtils.getString(R.string.please_check_network))))
        } else {
            emit(BaseResponseResult.Failure(it))
        }
    }

    /**
     * Sends the same channel id, version and platform fields as initAppConfig. Success carries
     * Unit, so collectors learn only whether the call failed.
     */
    suspend fun readAgreement(platformInfo: PlatformInfo): Flow<BaseResponseResult<Unit>> = flow<BaseResponseResult<Unit>> {
        val response = responseCode0 {
            splashService.readAgreement(
                ReadAgreementRequest(
                    channelId = ChannelIdExt.channelId, version = GlobalConfig.VERSION, platformInfo
                )
            )
        }
        emit(BaseResponseResult.Success(response))
    }.flowOn(Dispatchers.IO).catch {
        LogUtils.e(it.stackTraceToString())
        if (it is ConnectException || it is UnknownHostException) {
            emit(BaseResponseResult.Failure(NetWorkException.NetWorkConnectionException(StringUtils.getString(R.string.please_check_network))))
        } else {
            emit(BaseResponseResult.Failure(it))
        }
    }

    /**
     * 上传OAID
     */
    suspend fun updateOaid(oaid: String): Flow<BaseResponseResult<Any>> = flow<BaseResponseResult<Any>> {
        // The oaid is forwarded exactly as given. An empty or blank value is not rejected at this
        // point.
        val response = responseCode0 {
            splashService.updateOaid(UpdateOAIdRequest(oaid))
        }
        emit(BaseResponseResult.Success(response))
    }.flowOn(Dispatchers.IO).catch {
        // The full stack trace is logged before mapping, even for errors that are later shown to
        // the user as the short network message.
        LogUtils.e(it.stackTraceToString())
        if (it is ConnectException || it is UnknownHostException) {
            emit(BaseResponseResult.Failure(NetWorkException.NetWorkConnectionException(StringUtils.getString(R.string.please_check_network))))
        } else {
            // Non-network throwables reach the collector unchanged, so the caller must handle
            // server errors itself.
            emit(BaseResponseResult.Failure(it))
        }
    }
}
