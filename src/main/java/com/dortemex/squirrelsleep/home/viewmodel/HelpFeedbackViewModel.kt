/*
 * Backs a help and feedback screen by loading help topics and a topic's description, submitting
 * feedback and uploading an image. Each public method starts a coroutine with launch that collects
 * a repository flow of BaseResponseResult and ignores Loading. Successful topic, description and
 * upload results go into topics, topicDescLiveData and imageFlow, while failures are only logged.
 * submitFeedback instead reports its outcome through callbacks that are posted to the main
 * dispatcher.
 */
package com.dortemex.squirrelsleep.home.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.dortemex.squirrelsleep.base.BaseResponseResult
import com.dortemex.squirrelsleep.base.BaseViewModel
import com.dortemex.squirrelsleep.home.model.HelpTopicBean
import com.dortemex.squirrelsleep.home.model.HelpTopicDescBean
import com.dortemex.squirrelsleep.home.model.UploadFileResponse
import com.dortemex.squirrelsleep.home.repository.HelpFeedbackRepository
import com.dortemex.squirrelsleep.home.repository.UploadFileRepository
import com.dortemex.squirrelsleep.home.repository.UploadFileTypeEnum
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.ByteArrayOutputStream
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class HelpFeedbackViewModel @Inject constructor(
    private val helpFeedbackRepository: HelpFeedbackRepository,
    private val uploadFileRepository: UploadFileRepository,
) : BaseViewModel() {

    /**
     * Starts as an empty list, so collectors see an empty list before the first fetch. Each
     * successful fetch replaces the whole list rather than appending a page.
     */
    private var topicsFlow = MutableStateFlow<List<HelpTopicBean>>(listOf())
    val topics: StateFlow<List<HelpTopicBean>> = topicsFlow
    /**
     * Has no initial value, so observers receive nothing until the first successful description
     * fetch.
     */
    private var topicDescData = MutableLiveData<HelpTopicDescBean>()
    val topicDescLiveData:LiveData<HelpTopicDescBean> = topicDescData

    // 上传成功后的图片路径与对应的 Bitmap
    var imageFlow = MutableStateFlow<Pair<String,Bitmap>?>(null)

    /**
     * PNG is lossless, so the quality argument of 100 does not change the output. The in-memory
     * stream is returned for uploadImage to read with toByteArray.
     */
    private fun compressToPng(bitmap: Bitmap): ByteArrayOutputStream {
        val byteArrayOutputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
        byteArrayOutputStream.flush()
        return byteArrayOutputStream
    }

    /**
     * Each call starts a separate collection, so overlapping calls can each publish a result.
     */
    fun fetchTopicDesc(topicId:Long) = launch {
        helpFeedbackRepository.getTopicDesc(topicId).collect { result ->
            when (result) {
                is BaseResponseResult.Success -> {
                    val value = result.value
                    // The payload is type-checked at runtime. A mismatch is logged with a freshly
                    // created ClassCastException trace instead of being thrown, and the previous
                    // description stays in place.
                    if(value is HelpTopicDescBean){
                        LogUtils.e(value)
                        // Assigning value on LiveData is only allowed on the main thread.
                        topicDescData.value = value
                    }else{
                        LogUtils.e(ClassCastException().stackTraceToString())
                    }
                }

                is BaseResponseResult.Failure -> {
                    val value = result.value
                    LogUtils.e(value.stackTraceToString())
                }

                is BaseResponseResult.Loading -> {
                    // 通常不需要处理 progress 数值
                }
            }
        }
    }

    fun fetchTopics(topicName: String?, pageNum: Int?, pageSize: Int?) = launch {
        helpFeedbackRepository.getTopics(topicName, pageNum, pageSize).collect { result ->
            when (result) {
                is BaseResponseResult.Success -> {
                    val value = result.value
                    // Only the outer type is checked here; because of type erasure, the element
                    // types of the list are not verified at runtime.
                    if(value is List<*>){
                        LogUtils.e(value)
                        topicsFlow.value = value
                    }else{
                        LogUtils.e(ClassCastException().stackTraceToString())
                    }
                }

                is BaseResponseResult.Failure -> {
                    val value = result.value
                    LogUtils.e(value.stackTraceToString())
                }

                is BaseResponseResult.Loading -> {
                    // 通常不需要处理 progress 数值
                }
            }
        }
    }

    // 提交反馈
    fun submitFeedback(
        feedbackType: String,
        content: String,
        contactInfo: String,
        images: String,
        onFailure: (Throwable) -> Unit,
        onSuccess: () -> Unit,
    ) = launch {
        // The outcome goes only to the callbacks, and no view-model state changes.
        helpFeedbackRepository.submitFeedback(feedbackType, content, contactInfo, images)
            .collect { result ->
                when (result) {
                    is BaseResponseResult.Success -> {
                        val value = result.value
                        // Any Success result, including one with a null payload, reaches
                        // onSuccess.
                        if(value==null || value is Any){
                            // The callback runs in its own viewModelScope coroutine on
                            // Dispatchers.Main, so UI code in it runs on the main thread and is
                            // cancelled when the view model is cleared.
                            viewModelScope.launch(Dispatchers.Main) {
                                onSuccess()
                            }
                        }else{
                            viewModelScope.launch(Dispatchers.Main) {
                                onFailure(ClassCastException())
                            }
                        }
                    }

                    is BaseResponseResult.Failure -> {
                        val value = result.value
                        // The throwable carried by the Failure result is handed to onFailure
                        // unchanged.
                        viewModelScope.launch(Dispatchers.Main) {
                            onFailure(value)
                        }
                    }

                    is BaseResponseResult.Loading -> {
                        // 通常不需要处理 progress 数值
                    }
                }
            }
    }

    fun uploadImage(bitmap: Bitmap) = launch {
        uploadFileRepository.uploadBytes(compressToPng(bitmap).toByteArray(), "image/*", UploadFileTypeEnum.CUSTOM)
            .collect { result ->
                when (result) {
                    is BaseResponseResult.Success -> {
                        val value = result.value
                        if(value is UploadFileResponse){
                            // The server's objectPath is paired with the original bitmap, not the
                            // PNG bytes, so a preview can be shown. Each success overwrites the
                            // previous pair, and a failure leaves it unchanged.
                            imageFlow.value = Pair(value.objectPath,bitmap)
                        }else{
                            LogUtils.e(ClassCastException().stackTraceToString())
                        }
                    }

                    is BaseResponseResult.Failure -> {
                        val value = result.value
                        LogUtils.e(value.stackTraceToString())
                    }

                    is BaseResponseResult.Loading -> {
                        // 通常不需要处理 progress 数值
                    }
                }
            }
    }

}
