/*
 * Loads the audio page for one group and exposes it to the UI as read-only LiveData.
 * loadAudioPageDataByGroupId collects the repository flow and stores only successful AudioPageData
 * results. postAudioPageData lets a caller push a value directly. Both methods write the same
 * private holder, so observers see whichever value was set last.
 */
package com.dortemex.squirrelsleep.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dortemex.squirrelsleep.base.BaseResponseResult
import com.dortemex.squirrelsleep.base.BaseViewModel
import com.dortemex.squirrelsleep.home.model.AudioPageData
import com.dortemex.squirrelsleep.home.repository.AudioPageRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * 助眠详情的ViewModel，用于获取音频页面数据
 */
@HiltViewModel
class HelpAsleepDescViewModel @Inject constructor(
    private val audioPageRepository: AudioPageRepository
) : BaseViewModel() {

    // 私有的MutableLiveData，用于更新和保存AudioPageData数据
    private val mutableAudioPageData = MutableLiveData<AudioPageData>()

    // 公开的LiveData，提供外部访问AudioPageData数据
    val audioPageData: LiveData<AudioPageData> = mutableAudioPageData

    /**
     * 根据分组ID获取音频页面数据
     * @param groupId 音频分组ID
     */
    fun loadAudioPageDataByGroupId(groupId: Long) {
        launch {
            audioPageRepository.getAudioPageDataByGroup(groupId).collect { result ->
                when (result) {
                    is BaseResponseResult.Success -> {
                        // Failure and Loading are ignored. A Success whose value is not an
                        // AudioPageData, null included, also leaves the current data untouched.
                        if (result.value is AudioPageData) {
                            // Assigning value notifies observers at once and is only allowed on
                            // the main thread, unlike postValue below.
                            mutableAudioPageData.value = result.value
                        }
                    }
                    is BaseResponseResult.Failure -> {}
                    is BaseResponseResult.Loading -> {}
                }
            }
        }
    }

    /**
     * 发布（更新）音频页面数据到LiveData
     * @param data 新的 AudioPageData 对象
     */
    fun postAudioPageData(data: AudioPageData) {
        // postValue may be called from any thread and delivers on the main thread. If it is called
        // several times before delivery, only the last value reaches observers.
        mutableAudioPageData.postValue(data)
    }
}
