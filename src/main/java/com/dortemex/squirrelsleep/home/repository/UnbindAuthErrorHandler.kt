/*
 * Logs the throwable and emits it as a Failure into the collecting flow. Connection-refused and
 * unknown-host errors are replaced by a network-connection exception with a localized "check
 * network" message. All other errors are passed through unchanged.
 */
package com.dortemex.squirrelsleep.home.repository

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.dortemex.squirrelsleep.base.BaseResponseResult
import com.dortemex.squirrelsleep.core.network.throwable.NetWorkException
import java.net.ConnectException
import java.net.UnknownHostException
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<BaseResponseResult<Any>>.handleUnbindAuthError(e: Throwable) {
    LogUtils.e(e.stackTraceToString())
    when (e) {
        is ConnectException, is UnknownHostException -> {
            emit(
                BaseResponseResult.Failure(
                    NetWorkException.NetWorkConnectionException(
                        StringUtils.getString(com.dortemex.squirrelsleep.base.R.string.please_check_network)
                    )
                )
            )
        }

        else -> {
            emit(BaseResponseResult.Failure(e))
        }
    }
}
