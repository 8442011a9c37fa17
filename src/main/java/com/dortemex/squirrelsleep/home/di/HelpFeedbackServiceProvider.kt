/*
 * Lets view models inject HelpFeedbackService, whose implementation RetrofitClient.createService
 * builds from the interface class.
 */
package com.dortemex.squirrelsleep.home.di

import com.dortemex.squirrelsleep.core.network.RetrofitClient
import com.dortemex.squirrelsleep.home.service.HelpFeedbackService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent

@Module
@InstallIn(ViewModelComponent::class)
class HelpFeedbackServiceProvider {

    /**
     * Unscoped, so every injection into a view model calls createService again.
     */
    @Provides
    fun provideHelpFeedbackService(): HelpFeedbackService {
        return RetrofitClient.createService(HelpFeedbackService::class.java)
    }

}
