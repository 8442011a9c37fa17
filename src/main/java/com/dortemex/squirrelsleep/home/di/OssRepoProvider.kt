/*
 * Gives the whole app one shared OssRepository through Hilt.
 */
package com.dortemex.squirrelsleep.home.di

import com.dortemex.squirrelsleep.home.repository.OssRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object OssRepoProvider {
    @Singleton
    @Provides
    fun provideOssRepository(): OssRepository {
        return OssRepository()
    }
}
