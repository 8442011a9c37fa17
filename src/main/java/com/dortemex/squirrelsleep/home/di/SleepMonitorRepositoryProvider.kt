/*
 * Gives the whole app one shared HomeSleepMonitorRepository through Hilt.
 */
package com.dortemex.squirrelsleep.home.di

import com.dortemex.squirrelsleep.home.repository.HomeSleepMonitorRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object SleepMonitorRepositoryProvider {

    @Singleton
    @Provides
    fun provideHomeSleepMonitorRepository(): HomeSleepMonitorRepository {
        return HomeSleepMonitorRepository()
    }

}
