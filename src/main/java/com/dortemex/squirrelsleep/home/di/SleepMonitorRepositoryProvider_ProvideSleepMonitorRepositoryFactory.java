/*
 * Dagger factory for HomeSleepMonitorRepository, obtained from the static
 * SleepMonitorRepositoryProvider.INSTANCE. The factory has no module field, so one shared instance
 * from a nested holder class serves every create call. Each get() calls
 * provideHomeSleepMonitorRepository again with no caching here, and checkNotNullFromProvides
 * throws a NullPointerException on a null result.
 */
package com.dortemex.squirrelsleep.home.di;

import com.dortemex.squirrelsleep.home.repository.HomeSleepMonitorRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class SleepMonitorRepositoryProvider_ProvideSleepMonitorRepositoryFactory implements Factory<HomeSleepMonitorRepository> {
  @Override
  public HomeSleepMonitorRepository get() {
    return provideSleepMonitorRepository();
  }

  /**
   * Returns the holder's instance, which the JVM creates once when the holder class is first used.
   */
  public static SleepMonitorRepositoryProvider_ProvideSleepMonitorRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Asks the static provider on each call, so whether the repository is shared depends on that
   * provider.
   */
  public static HomeSleepMonitorRepository provideSleepMonitorRepository() {
    return Preconditions.checkNotNullFromProvides(SleepMonitorRepositoryProvider.INSTANCE.provideHomeSleepMonitorRepository());
  }

  private static final class InstanceHolder {
    private static final SleepMonitorRepositoryProvider_ProvideSleepMonitorRepositoryFactory INSTANCE = new SleepMonitorRepositoryProvider_ProvideSleepMonitorRepositoryFactory();
  }
}
