/*
 * Dagger factory that supplies an AppConfigService by calling provideAppConfigService on the
 * AppServiceProvider module it was created with. It keeps no instance, so each get() runs the
 * module method again. A null result from that method becomes a NullPointerException through
 * checkNotNullFromProvides.
 */
package com.dortemex.squirrelsleep.home.di;

import com.dortemex.squirrelsleep.home.service.AppConfigService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class AppServiceProvider_BindAppConfigServiceFactory implements Factory<AppConfigService> {
  /**
   * Module instance whose provideAppConfigService method supplies every value this factory
   * returns.
   */
  private final AppServiceProvider appServiceProvider;

  public AppServiceProvider_BindAppConfigServiceFactory(
      AppServiceProvider appServiceProvider) {
    this.appServiceProvider = appServiceProvider;
  }

  @Override
  public AppConfigService get() {
    return provideAppConfigService(appServiceProvider);
  }

  /**
   * Static so callers can reach the module method without a factory; a null return is turned into
   * a NullPointerException.
   */
  public static AppConfigService provideAppConfigService(AppServiceProvider instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppConfigService());
  }

  public static AppServiceProvider_BindAppConfigServiceFactory create(
      AppServiceProvider appServiceProvider) {
    return new AppServiceProvider_BindAppConfigServiceFactory(appServiceProvider);
  }
}
