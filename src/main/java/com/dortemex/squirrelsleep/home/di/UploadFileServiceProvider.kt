/*
 * Lets view models inject UploadFileService, whose implementation RetrofitClient.createService
 * builds from the interface class.
 */
package com.dortemex.squirrelsleep.home.di

import com.dortemex.squirrelsleep.core.network.RetrofitClient
import com.dortemex.squirrelsleep.home.service.UploadFileService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent

@Module
@InstallIn(ViewModelComponent::class)
class UploadFileServiceProvider {

    /**
     * Unscoped, so every injection into a view model calls createService again.
     */
    @Provides
    fun provideUploadFileService(): UploadFileService {
        return RetrofitClient.createService(UploadFileService::class.java)
    }

}
