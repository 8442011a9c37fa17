/*
 * Builds UserInfoRepository objects for the dependency graph. create wraps a Provider of
 * UserInfoService, and get asks the provider for a service and passes it to newInstance, which can
 * also be called directly with a known service.
 */
package com.dortemex.squirrelsleep.home.repository;

import com.dortemex.squirrelsleep.home.service.UserInfoService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class UserInfoRepository_Factory implements Factory<UserInfoRepository> {
  private final Provider<UserInfoService> serviceProvider;

  public UserInfoRepository_Factory(Provider<UserInfoService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public UserInfoRepository get() {
    // A new repository is made on every call, and the service it receives depends on how
    // serviceProvider is scoped.
    return newInstance(serviceProvider.get());
  }

  public static UserInfoRepository_Factory create(Provider<UserInfoService> serviceProvider) {
    return new UserInfoRepository_Factory(serviceProvider);
  }

  public static UserInfoRepository newInstance(UserInfoService service) {
    return new UserInfoRepository(service);
  }
}
