/*
 * Receives a pair of audio page results and copies each successful AudioPageData into the matching
 * view model holder: the first result goes to firstAudioPageData and the second to
 * secondAudioPageData. The two halves are checked independently, so one can fill its holder while
 * the other fails.
 */
package com.dortemex.squirrelsleep.home.viewmodel

import com.dortemex.squirrelsleep.base.BaseResponseResult
import com.dortemex.squirrelsleep.home.model.AudioPageData
import kotlinx.coroutines.flow.FlowCollector

class HomePageAudioDataCollector<T>(private val viewModel: SplashViewModel) :
    FlowCollector<Pair<BaseResponseResult<AudioPageData>, BaseResponseResult<AudioPageData>>> {
    override suspend fun emit(pair: Pair<BaseResponseResult<AudioPageData>, BaseResponseResult<AudioPageData>>) {
        // A failed or still-loading half leaves its holder with whatever value it had before.
        when (val first = pair.first) {
            is BaseResponseResult.Success ->
                (first.value as? AudioPageData)?.let {
                    viewModel.firstAudioPageData.value = it
                }

            is BaseResponseResult.Failure -> {}

            is BaseResponseResult.Loading -> {}
        }
        when (val second = pair.second) {
            is BaseResponseResult.Success ->
                (second.value as? AudioPageData)?.let {
                    viewModel.secondAudioPageData.value = it
                }

            is BaseResponseResult.Failure -> {}

            is BaseResponseResult.Loading -> {}
        }

        // This runs after both halves are checked, whatever their outcome. Observers of
        // finishedData therefore learn that loading ended even when neither page arrived.
        viewModel.finishedData.value = true
    }
}
