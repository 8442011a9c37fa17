/*
 * Wraps a suspend call that returns BaseResponse into a one-item Flow of BaseResponseResult. The
 * call runs on the IO dispatcher, and every failure becomes a Failure instead of a thrown error.
 * responseCode0 is the shared step that unwraps the data or throws when the server code is not 0.
 * normalFlow maps connection errors to a localized network message, while
 * whenConnectErrorTryCacheData instead tries to read a cached response out of the exception
 * message.
 */
package com.dortemex.squirrelsleep.base

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.dortemex.squirrelsleep.core.network.config_moshi.baseResponseType
import com.dortemex.squirrelsleep.core.network.config_moshi.moshi
import com.dortemex.squirrelsleep.core.network.model.BaseResponse
import com.dortemex.squirrelsleep.core.network.throwable.NetWorkException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import java.net.ConnectException
import java.net.UnknownHostException

//公共仓库
interface BaseRepository

/**
 * 网络请求接口统一处理类
 * 1.封装网络错误处理,数据过滤，抛出异常
 * 2.处理网络连接异常
 * 3.处理服务端错误码
 */
inline fun <reified T> normalFlow(crossinline request: suspend () -> BaseResponse<T>): Flow<BaseResponseResult<T>> =
    flow<BaseResponseResult<T>> {
        val response = responseCode0 { request() }
        emit(BaseResponseResult.Success(response))
    }
        .flowOn(Dispatchers.IO)
        .catch {
            LogUtils.e(it.stackTraceToString())
            // Only no-connection and unresolved-host errors get the generic network message;
            // server-code and parse errors keep their own exception.
            if (it is ConnectException || it is UnknownHostException) {
                val connectException = NetWorkException.NetWorkConnectionException(
                    StringUtils.getString(
                        R.string.please_check_network
                    )
                )
                emit(
                    BaseResponseResult.Failure(connectException)
                )
            } else {
                emit(
                    BaseResponseResult.Failure(
                        it
                    )
                )
            }
        }


/**
 * 请求基础方法
 */
suspend fun <T> responseCode0(request: suspend () -> BaseResponse<T>): T {
    val response = request()
    // Code 0 is the only success value. For example, code 1 with msg "x" throws
    // ResponseCodeException("x"), which the calling flow's catch turns into a Failure.
    if (response.code != 0) {
        throw NetWorkException.ResponseCodeException(response.msg)
    }
    return response.data as T
}


/**
 * 带缓存的方法 ，特殊处理,重点关注断网情况，获取本地缓存数据
 */
@OptIn(ExperimentalStdlibApi::class)
inline fun <reified T> whenConnectErrorTryCacheData(crossinline request: suspend () -> BaseResponse<T>): Flow<BaseResponseResult<T>> =
    flow<BaseResponseResult<T>> {
        val response = responseCode0 { request() }
        emit(BaseResponseResult.Success(response))
    }
        .flowOn(Dispatchers.IO)
        .catch {
            if (it is ConnectException || it is UnknownHostException) {
                val result: BaseResponseResult<T> = try {
                    // 异常信息按缓存的响应 JSON 解析
                    val catchDataString = it.message.toString()
                    val elementType = T::class.java
                    val catchData =
                        moshi.adapter<BaseResponse<T>>(baseResponseType(elementType))
                            .fromJson(catchDataString)!!.data as T
                    BaseResponseResult.Success(catchData)
                } catch (e: Throwable) {
                    LogUtils.e(e.stackTraceToString())
                    // Any parse failure falls back to the same network message that normalFlow
                    // uses for connection errors.
                    BaseResponseResult.Failure(
                        NetWorkException.NetWorkConnectionException(
                            StringUtils.getString(
                                R.string.please_check_network
                            )
                        )
                    )
                }
                emit(result)
            } else {
                emit(BaseResponseResult.Failure(it))
            }
        }
