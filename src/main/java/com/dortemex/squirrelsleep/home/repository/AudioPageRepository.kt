/*
 * Loads audio page data as cold flows of BaseResponseResult, one flow per request. Each method
 * runs its service call on the IO dispatcher and emits Success with what responseCode0 returns.
 * Exceptions from that work reach the catch below. For ConnectException or UnknownHostException,
 * the exception message is parsed as a BaseResponse JSON body, and its data is emitted as Success
 * if parsing works. Otherwise the error becomes a network Failure. The two methods differ only in
 * which service endpoint they call.
 */
package com.dortemex.squirrelsleep.home.repository

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.dortemex.squirrelsleep.base.BaseRepository
import com.dortemex.squirrelsleep.base.BaseResponseResult
import com.dortemex.squirrelsleep.base.R
import com.dortemex.squirrelsleep.base.responseCode0
import com.dortemex.squirrelsleep.core.network.config_moshi.baseResponseType
import com.dortemex.squirrelsleep.core.network.config_moshi.moshi
import com.dortemex.squirrelsleep.core.network.model.BaseResponse
import com.dortemex.squirrelsleep.core.network.throwable.NetWorkException
import com.dortemex.squirrelsleep.home.model.AudioPageData
import com.dortemex.squirrelsleep.home.service.AudioPage
import com.dortemex.squirrelsleep.home.service.AudioPageService
import java.net.ConnectException
import java.net.UnknownHostException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class AudioPageRepository @Inject constructor(
    private val audioPageService: AudioPageService
) : BaseRepository {

    /**
     * Nothing is fetched until the flow is collected, and each collection calls the service again
     * and ends with one emitted result.
     */
    suspend fun getAudioPageData(page: AudioPage): Flow<BaseResponseResult<AudioPageData>> =
        flow<BaseResponseResult<AudioPageData>> {
            // If responseCode0 or the service call throws, emit is skipped and the exception goes
            // to the catch operator.
            val data = responseCode0 {
                audioPageService.getFunctionPage(page.code)
            }
            // Because flowOn sits after this builder, this block runs on IO, while the catch block
            // runs in the collector's context.
            emit(BaseResponseResult.Success(data))
        }.flowOn(Dispatchers.IO).catch { ex ->
            when (ex) {
                // On connection errors the exception message may carry cached response JSON
                is ConnectException, is UnknownHostException -> {
                    // The two !! turn a null body or null data into an exception, so runCatching
                    // sends them to the failure branch. For example, a null message becomes the
                    // string "null", fromJson returns null, and the Failure below is emitted.
                    runCatching {
                        val baseResponseAdapter =
                            moshi.adapter<BaseResponse<AudioPageData>>(baseResponseType(AudioPageData::class.java))
                        baseResponseAdapter.fromJson(ex.message.toString())!!.data!!
                    }.onFailure {
                        LogUtils.e(it.stackTraceToString())
                    }.fold(
                        {
                            emit(BaseResponseResult.Success(it))
                        },
                        {
                            // The original connection exception is dropped and replaced by a
                            // NetWorkConnectionException that carries the localized network-check
                            // string.
                            emit(BaseResponseResult.Failure(NetWorkException.NetWorkConnectionException(StringUtils.getString(R.string.please_check_network))))
                        }
                    )
                }

                else -> {
                    // All other exceptions from upstream are passed to the collector unchanged.
                    emit(BaseResponseResult.Failure(ex))
                }
            }
        }

    /**
     * Same flow and fallback as getAudioPageData, but the data is fetched by group id through
     * getAudioGroup.
     */
    suspend fun getAudioPageDataByGroup(groupId: Long): Flow<BaseResponseResult<AudioPageData>> =
        flow<BaseResponseResult<AudioPageData>> {
            val data = responseCode0 {
                audioPageService.getAudioGroup(groupId)
            }
            emit(BaseResponseResult.Success(data))
        }.flowOn(Dispatchers.IO).catch { ex ->
            when (ex) {
                // On connection errors the exception message may carry cached response JSON
                is ConnectException, is UnknownHostException -> {
                    runCatching {
                        val baseResponseAdapter =
                            moshi.adapter<BaseResponse<AudioPageData>>(baseResponseType(AudioPageData::class.java))
                        baseResponseAdapter.fromJson(ex.message.toString())!!.data!!
                    }.onFailure {
                        LogUtils.e(it.stackTraceToString())
                    }.fold(
                        {
                            emit(BaseResponseResult.Success(it))
                        },
                        {
                            emit(BaseResponseResult.Failure(NetWorkException.NetWorkConnectionException(StringUtils.getString(R.string.please_check_network))))
                        }
                    )
                }

                else -> {
                    emit(BaseResponseResult.Failure(ex))
                }
            }
        }
}
