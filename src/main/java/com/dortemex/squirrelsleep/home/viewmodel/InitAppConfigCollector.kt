/*
 * Handles the app-config result for the splash screen. A Success carrying an InitAppConfigResponse
 * is stored in appConfigData. A Success with any other value, or a Failure, hands
 * InitAppConfigFallback, built with the same view model and PlatformInfo, to viewModel.launch.
 */
package com.dortemex.squirrelsleep.home.viewmodel

import com.dortemex.squirrelsleep.base.BaseResponseResult
import com.dortemex.squirrelsleep.core.network.model.PlatformInfo
import com.dortemex.squirrelsleep.home.model.InitAppConfigResponse
import kotlinx.coroutines.flow.FlowCollector

class InitAppConfigCollector<T>(
    private val viewModel: SplashViewModel,
    private val info: PlatformInfo
) :
    FlowCollector<BaseResponseResult<T>> {
    override suspend fun emit(result: BaseResponseResult<T>) {
        when (result) {
            is BaseResponseResult.Success -> (result.value as? InitAppConfigResponse).let {
                if (it != null) {
                    viewModel.appConfigData.value = it
                } else {
                    // The fallback is built fresh on each call and invoked inside the launched
                    // block, not directly in emit.
                    viewModel.launch {
                        InitAppConfigFallback(
                            viewModel = viewModel,
                            info = info
                        )()
                    }
                }

            }

            is BaseResponseResult.Failure -> {
                viewModel.launch {
                    InitAppConfigFallback(
                        viewModel = viewModel,
                        info = info
                    )()
                }
            }

            is BaseResponseResult.Loading -> {}
        }
    }
}
