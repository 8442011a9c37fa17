/*
 * Builds AppConfigRepository objects for the dependency graph. create wraps a Provider of
 * AppConfigService, and get pulls a service from it and hands that service to newInstance, which
 * is also callable directly with a service already in hand.
 */
package com.dortemex.squirrelsleep.home.repository;

import com.dortemex.squirrelsleep.home.service.AppConfigService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class AppConfigRepository_Factory implements Factory<AppConfigRepository> {
  private final Provider<AppConfigService> serviceProvider;

  public AppConfigRepository_Factory(Provider<AppConfigService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public AppConfigRepository get() {
    // serviceProvider.get runs on every call and a new repository is made each time, so whether
    // repositories share a service depends on that provider's scope.
    return newInstance(serviceProvider.get());
  }

  public static AppConfigRepository_Factory create(Provider<AppConfigService> serviceProvider) {
    return new AppConfigRepository_Factory(serviceProvider);
  }

  public static AppConfigRepository newInstance(AppConfigService service) {
    return new AppConfigRepository(service);
  }
}
