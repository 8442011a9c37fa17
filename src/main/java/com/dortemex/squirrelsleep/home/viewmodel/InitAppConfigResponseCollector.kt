/*
 * Stores a successful InitAppConfigResponse in the splash view model's appConfigData and starts no
 * fallback. A wrongly typed success, a Failure and Loading all leave appConfigData unchanged.
 */
package com.dortemex.squirrelsleep.home.viewmodel

import com.dortemex.squirrelsleep.base.BaseResponseResult
import com.dortemex.squirrelsleep.home.model.InitAppConfigResponse
import kotlinx.coroutines.flow.FlowCollector

class InitAppConfigResponseCollector<T>(private val viewModel: SplashViewModel) :
    FlowCollector<BaseResponseResult<T>> {
    override suspend fun emit(result: BaseResponseResult<T>) {
        when (result) {
            is BaseResponseResult.Success -> (result.value as? InitAppConfigResponse).let {
                if (it != null) {
                    viewModel.appConfigData.value = it
                }
            }

            is BaseResponseResult.Failure -> {}

            is BaseResponseResult.Loading -> {}
        }
    }
}
