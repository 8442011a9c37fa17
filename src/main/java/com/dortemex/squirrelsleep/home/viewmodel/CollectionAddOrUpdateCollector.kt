/*
 * Collects add-or-update results and, on Success only, passes the result value to
 * collectionAddOrUpdateSuccess as a map from Long to Boolean; Failure and Loading have no effect.
 */
package com.dortemex.squirrelsleep.home.viewmodel

import com.dortemex.squirrelsleep.base.BaseResponseResult
import com.dortemex.squirrelsleep.home.model.collectionAddOrUpdateSuccess
import kotlinx.coroutines.flow.FlowCollector

class CollectionAddOrUpdateCollector<T> : FlowCollector<BaseResponseResult<T>> {
    override suspend fun emit(result: BaseResponseResult<T>) {
        when (result) {
            is BaseResponseResult.Success -> (result.value as? Map<Long, Boolean>)
                ?.let { collectionAddOrUpdateSuccess(it) }

            is BaseResponseResult.Failure -> {}

            is BaseResponseResult.Loading -> {}
        }
    }
}
