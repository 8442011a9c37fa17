/*
 * Dagger factory for SplashService. It keeps the SplashServiceProvider module given to create and,
 * on each get(), calls provideSplashService on it through a static helper. This class keeps no
 * instance between calls. A null return is turned into a NullPointerException by
 * checkNotNullFromProvides.
 */
package com.dortemex.squirrelsleep.home.di;

import com.dortemex.squirrelsleep.home.service.SplashService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class SplashServiceProvider_BindLoginServiceFactory implements Factory<SplashService> {
  /**
   * Module instance set by the constructor; every value this factory supplies comes from it.
   */
  private final SplashServiceProvider splashServiceProvider;

  public SplashServiceProvider_BindLoginServiceFactory(
      SplashServiceProvider splashServiceProvider) {
    this.splashServiceProvider = splashServiceProvider;
  }

  @Override
  public SplashService get() {
    return provideSplashService(splashServiceProvider);
  }

  /**
   * Callable without a factory; it applies the non-null check to the module's return.
   */
  public static SplashService provideSplashService(SplashServiceProvider instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSplashService());
  }

  public static SplashServiceProvider_BindLoginServiceFactory create(
      SplashServiceProvider splashServiceProvider) {
    return new SplashServiceProvider_BindLoginServiceFactory(splashServiceProvider);
  }
}
