/*
 * Hilt module that binds LoginService for ViewModels, so they can inject it rather than build it.
 */
package com.dortemex.squirrelsleep.login.di

import com.dortemex.squirrelsleep.core.network.RetrofitClient
import com.dortemex.squirrelsleep.login.service.LoginService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent

@Module
@InstallIn(ViewModelComponent::class)
class LoginServiceProvider {

    @Provides
    fun provideLoginService(): LoginService {
        // Without a scope annotation, Hilt calls this method again for every injection.
        return RetrofitClient.createService(LoginService::class.java)
    }

}
