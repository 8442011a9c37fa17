/*
 * Wraps three help-and-feedback service calls (topic list, topic detail and feedback submission)
 * as cold flows that each emit one result. When collected, each call runs on the IO dispatcher,
 * its response passes through responseCode0, and the outcome is wrapped as Success. Any upstream
 * exception is logged and turned into a Failure. Connection and unknown-host errors are replaced
 * by a network exception carrying a localized message.
 */
package com.dortemex.squirrelsleep.home.repository

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.dortemex.squirrelsleep.base.BaseRepository
import com.dortemex.squirrelsleep.base.BaseResponseResult
import com.dortemex.squirrelsleep.base.R
import com.dortemex.squirrelsleep.base.responseCode0
import com.dortemex.squirrelsleep.core.network.throwable.NetWorkException
import com.dortemex.squirrelsleep.home.model.FeedbackBean
import com.dortemex.squirrelsleep.home.model.HelpTopicBean
import com.dortemex.squirrelsleep.home.model.HelpTopicDescBean
import com.dortemex.squirrelsleep.home.service.HelpFeedbackService
import java.net.ConnectException
import java.net.UnknownHostException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

// 帮助反馈仓库
class HelpFeedbackRepository @Inject constructor(private val helpFeedbackService: HelpFeedbackService) :
    BaseRepository {

    // 获取帮助主题列表
    suspend fun getTopics(topicName: String?, pageNum: Int?, pageSize: Int?): Flow<BaseResponseResult<List<HelpTopicBean>>> = flow<BaseResponseResult<List<HelpTopicBean>>> {
        // Nothing runs until a collector subscribes; then the service call and responseCode0 run
        // on the IO dispatcher set below, and one Success is emitted if no exception is thrown.
        emit(BaseResponseResult.Success(responseCode0 {
            helpFeedbackService.listHelpTopics(topicName, pageNum, pageSize)
        }))
    }
        .flowOn(Dispatchers.IO)
        .catch {
            LogUtils.e(it.stackTraceToString())
            // Only these two exception types are treated as lost connectivity; the original
            // exception is replaced, so only its logged stack trace keeps its details.
            if (it is ConnectException || it is UnknownHostException) {
                val errorMsg = StringUtils.getString(
                    R.string.please_check_network
                )
                emit(BaseResponseResult.Failure(NetWorkException.NetWorkConnectionException(errorMsg)))
            } else {
                // Every other exception, including any raised inside responseCode0, is passed on
                // unchanged inside Failure, so collection completes normally instead of throwing.
                emit(BaseResponseResult.Failure(it))
            }
        }

    // 获取帮助主题详情
    suspend fun getTopicDesc(topicId: Long): Flow<BaseResponseResult<HelpTopicDescBean>> = flow<BaseResponseResult<HelpTopicDescBean>> {
        // Same single-emission pattern as getTopics, for the topic identified by topicId.
        emit(BaseResponseResult.Success(responseCode0 {
            helpFeedbackService.getTopicDetail(topicId)
        }))
    }
        .flowOn(Dispatchers.IO)
        .catch {
            LogUtils.e(it.stackTraceToString())
            if (it is ConnectException || it is UnknownHostException) {
                val errorMsg = StringUtils.getString(
                    R.string.please_check_network
                )
                emit(BaseResponseResult.Failure(NetWorkException.NetWorkConnectionException(errorMsg)))
            } else {
                emit(BaseResponseResult.Failure(it))
            }
        }

    // 提交反馈
    suspend fun submitFeedback(
            feedbackType: String,
            content: String,
            contactInfo: String,
            images: String
    ): Flow<BaseResponseResult<Any>> = flow<BaseResponseResult<Any>> {
        emit(BaseResponseResult.Success(responseCode0 {
            // The four arguments are packed into one FeedbackBean in this order, with images sent
            // as a single string.
            helpFeedbackService.submitFeedback(FeedbackBean(feedbackType, content, contactInfo, images))
        }))
    }
        .flowOn(Dispatchers.IO)
        .catch {
            // Because catch follows flowOn, it sees errors from the IO-side block, but an
            // exception thrown by the collector itself is not caught here.
            LogUtils.e(it.stackTraceToString())
            if (it is ConnectException || it is UnknownHostException) {
                val errorMsg = StringUtils.getString(
                    R.string.please_check_network
                )
                emit(BaseResponseResult.Failure(NetWorkException.NetWorkConnectionException(errorMsg)))
            } else {
                emit(BaseResponseResult.Failure(it))
            }
        }

}
