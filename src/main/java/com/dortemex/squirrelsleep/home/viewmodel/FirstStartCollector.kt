/*
 * Sets the splash view model's firstStart flag to true when a Success arrives; the value carried
 * by the success is never read.
 */
package com.dortemex.squirrelsleep.home.viewmodel

import com.dortemex.squirrelsleep.base.BaseResponseResult
import kotlinx.coroutines.flow.FlowCollector

class FirstStartCollector<T>(private val viewModel: SplashViewModel) :
    FlowCollector<BaseResponseResult<T>> {
    override suspend fun emit(result: BaseResponseResult<T>) {
        // Failure and Loading leave firstStart unchanged.
        when (result) {
            is BaseResponseResult.Success ->
                viewModel.firstStart = true

            is BaseResponseResult.Failure -> {}

            is BaseResponseResult.Loading -> {}
        }
    }
}
