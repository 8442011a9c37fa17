/*
 * Builds LoginRepository objects for Dagger, taking the LoginService dependency from the injected
 * Provider at the moment each repository is requested.
 */
package com.dortemex.squirrelsleep.login.repository;

import com.dortemex.squirrelsleep.login.service.LoginService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class LoginRepository_Factory implements Factory<LoginRepository> {
  private final Provider<LoginService> serviceProvider;

  public LoginRepository_Factory(Provider<LoginService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public LoginRepository get() {
    // Nothing is cached here: each get call asks serviceProvider again and constructs a new
    // LoginRepository.
    return newInstance(serviceProvider.get());
  }

  public static LoginRepository_Factory create(Provider<LoginService> serviceProvider) {
    return new LoginRepository_Factory(serviceProvider);
  }

  public static LoginRepository newInstance(LoginService service) {
    return new LoginRepository(service);
  }
}
