/*
 * Lets view models inject SplashService, whose implementation RetrofitClient.createService builds
 * from the interface class.
 */
package com.dortemex.squirrelsleep.home.di

import com.dortemex.squirrelsleep.core.network.RetrofitClient
import com.dortemex.squirrelsleep.home.service.SplashService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent

@Module
@InstallIn(ViewModelComponent::class)
class SplashServiceProvider {

    /**
     * Unscoped, so each view model injection builds a new service.
     */
    @Provides
    fun provideSplashService(): SplashService {
        return RetrofitClient.createService(SplashService::class.java)
    }

}
