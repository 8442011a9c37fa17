/*
 * Builds SplashRepository objects for the dependency graph. create keeps a Provider of
 * SplashService, and get pulls a service from it and passes it to newInstance, which can also take
 * a service directly.
 */
package com.dortemex.squirrelsleep.home.repository;

import com.dortemex.squirrelsleep.home.service.SplashService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class SplashRepository_Factory implements Factory<SplashRepository> {
  private final Provider<SplashService> serviceProvider;

  public SplashRepository_Factory(Provider<SplashService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public SplashRepository get() {
    // Returns a new repository on each call, and how its service is shared depends on
    // serviceProvider's scope.
    return newInstance(serviceProvider.get());
  }

  public static SplashRepository_Factory create(Provider<SplashService> serviceProvider) {
    return new SplashRepository_Factory(serviceProvider);
  }

  public static SplashRepository newInstance(SplashService service) {
    return new SplashRepository(service);
  }
}
