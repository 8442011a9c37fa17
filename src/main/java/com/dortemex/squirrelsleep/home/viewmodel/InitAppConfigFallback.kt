package com.dortemex.squirrelsleep.home.viewmodel

import com.dortemex.squirrelsleep.core.network.model.PlatformInfo

/**
 * When the first app-config request fails, the config is asked for again with the retrying
 * request ([initAppConfig]).
 */
internal class InitAppConfigFallback(
    private val viewModel: SplashViewModel,
    private val info: PlatformInfo
) {
    suspend operator fun invoke() {
        viewModel.initAppConfig(info)
    }
}
