/*
 * Lets view models inject AudioPageService, whose implementation RetrofitClient.createService
 * builds from the interface class.
 */
package com.dortemex.squirrelsleep.home.di

import com.dortemex.squirrelsleep.core.network.RetrofitClient
import com.dortemex.squirrelsleep.home.service.AudioPageService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent

@Module
@InstallIn(ViewModelComponent::class)
class AudioPageServiceProvider {
    /**
     * Unscoped, so each view model injection calls createService again.
     */
    @Provides
    fun provideAudioPageService(): AudioPageService {
        return RetrofitClient.createService(AudioPageService::class.java)
    }
}
