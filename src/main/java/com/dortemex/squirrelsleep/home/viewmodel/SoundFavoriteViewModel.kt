/*
 * Loads the audio page for a group from the repository and exposes it as LiveData.
 * loadAudioPageData collects the repository's result flow. Only Success results that carry an
 * AudioPageData update pageData, and Loading and Failure results are ignored, so observers keep
 * the last page that loaded.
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

@HiltViewModel
class SoundFavoriteViewModel @Inject constructor(private val repository: AudioPageRepository) : BaseViewModel() {

    private val _pageData = MutableLiveData<AudioPageData>()
    val pageData: LiveData<AudioPageData> = _pageData

    fun loadAudioPageData(groupId :Long) {
        launch {
            repository.getAudioPageDataByGroup(groupId).collect { result ->
                when (result) {
                    is BaseResponseResult.Success -> {
                        // A Success whose value is not an AudioPageData is dropped without any
                        // signal to observers.
                        if (result.value is AudioPageData){
                            _pageData.value = result.value
                        }
                    }
                    is BaseResponseResult.Failure -> {}

                    is BaseResponseResult.Loading -> {}
                }
            }
        }
    }
}
