/*
 * Maps any failure to a Failure emitted into the collecting flow, after logging its stack trace.
 * Connection-refused and unknown-host errors become a network-connection exception carrying a
 * localized "check network" message. Every other throwable is wrapped as it is.
 */
package com.dortemex.squirrelsleep.home.repository

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.dortemex.squirrelsleep.base.BaseResponseResult
import com.dortemex.squirrelsleep.core.network.throwable.NetWorkException
import java.net.ConnectException
import java.net.UnknownHostException
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<BaseResponseResult<Any>>.handleUnbindAllError(e: Throwable) {
    LogUtils.e(e.stackTraceToString())
    when (e) {
        is ConnectException, is UnknownHostException -> {
            emit(
                BaseResponseResult.Failure(
                    NetWorkException.NetWorkConnectionException(
                        StringUtils.getString(
                            com.dortemex.squirrelsleep.base.R.string.please_check_network
                        )
                    )
                )
            )
        }

        else -> {
            emit(BaseResponseResult.Failure(e))
        }
    }
}
