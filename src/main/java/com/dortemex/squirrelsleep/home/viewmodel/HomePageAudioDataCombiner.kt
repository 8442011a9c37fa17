/*
 * Joins two audio page results into a Pair in argument order without inspecting either; that order
 * decides which page holder each result fills for a pair consumer.
 */
package com.dortemex.squirrelsleep.home.viewmodel

import com.dortemex.squirrelsleep.base.BaseResponseResult
import com.dortemex.squirrelsleep.home.model.AudioPageData

class HomePageAudioDataCombiner {
    suspend operator fun invoke (
        result: BaseResponseResult<AudioPageData>,
        result2: BaseResponseResult<AudioPageData>,
    ): Pair<BaseResponseResult<AudioPageData>, BaseResponseResult<AudioPageData>> =
        Pair(result, result2)
}
