/*
 * Turns any throwable from the bind-WeChat request into one emitted Failure result, logging its
 * stack trace first.
 */
package com.dortemex.squirrelsleep.home.repository

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.dortemex.squirrelsleep.base.BaseResponseResult
import com.dortemex.squirrelsleep.base.R
import com.dortemex.squirrelsleep.core.network.throwable.NetWorkException
import com.dortemex.squirrelsleep.home.model.BindWechatResponse
import java.net.ConnectException
import java.net.UnknownHostException
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<BaseResponseResult<BindWechatResponse>>.handleBindWechatError(
    e: Throwable
) {
    LogUtils.e(e.stackTraceToString())
    // Connection-refused and unknown-host errors become a NetWorkConnectionException with the
    // localized please-check-network text, so the original exception is not kept; any other
    // throwable is wrapped unchanged.
    val result = when (e) {
        is ConnectException,
        is UnknownHostException,
            ->
            BaseResponseResult.Failure<BindWechatResponse>(
                NetWorkException.NetWorkConnectionException(StringUtils.getString(R.string.please_check_network))
            )

        else ->
            BaseResponseResult.Failure<BindWechatResponse>(e)
    }
    // Exactly one result is emitted per call.
    emit(result)
}
