/*
 * Reacts to the outcome of a cancel-by-id request. On Success it passes the ids given at
 * construction, not anything read from the result, to collectionCancelByIdSuccess.
 */
package com.dortemex.squirrelsleep.home.viewmodel

import com.dortemex.squirrelsleep.base.BaseResponseResult
import com.dortemex.squirrelsleep.home.model.collectionCancelByIdSuccess
import kotlinx.coroutines.flow.FlowCollector

class CollectionCancelByIdCollector<T>(private val ids: List<Long>) :
    FlowCollector<BaseResponseResult<T>> {
    override suspend fun emit(result: BaseResponseResult<T>) {
        // Failure and Loading are ignored, so a failed cancel does nothing here.
        when (result) {
            is BaseResponseResult.Success -> collectionCancelByIdSuccess(ids)
            is BaseResponseResult.Failure -> {}
            is BaseResponseResult.Loading -> {}
        }
    }
}
