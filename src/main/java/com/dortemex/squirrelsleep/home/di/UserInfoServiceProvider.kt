/*
 * Lets view models inject UserInfoService, whose implementation RetrofitClient.createService
 * builds from the interface class.
 */
package com.dortemex.squirrelsleep.home.di

import com.dortemex.squirrelsleep.core.network.RetrofitClient
import com.dortemex.squirrelsleep.home.service.UserInfoService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent

@Module
@InstallIn(ViewModelComponent::class)
class UserInfoServiceProvider {

    /**
     * Unscoped, so each view model injection builds a new service.
     */
    @Provides
    fun provideUserInfoService(): UserInfoService = RetrofitClient.createService(
        UserInfoService::class.java
    )

}
