/*
 * Builds AuthApiRepository objects for the dependency graph. create keeps a Provider of
 * AuthApiService, and get takes a service from it on each call and passes it to newInstance, which
 * also works on its own with a given service.
 */
package com.dortemex.squirrelsleep.home.repository;

import com.dortemex.squirrelsleep.home.service.AuthApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class AuthApiRepository_Factory implements Factory<AuthApiRepository> {
  private final Provider<AuthApiService> serviceProvider;

  public AuthApiRepository_Factory(Provider<AuthApiService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public AuthApiRepository get() {
    // A new repository is built every time, and the service instance it receives depends on how
    // serviceProvider is scoped.
    return newInstance(serviceProvider.get());
  }

  public static AuthApiRepository_Factory create(Provider<AuthApiService> serviceProvider) {
    return new AuthApiRepository_Factory(serviceProvider);
  }

  public static AuthApiRepository newInstance(AuthApiService service) {
    return new AuthApiRepository(service);
  }
}
