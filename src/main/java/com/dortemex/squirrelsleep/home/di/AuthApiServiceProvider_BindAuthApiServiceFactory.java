/*
 * Dagger factory for AuthApiService. It keeps the AuthApiServiceProvider module given to create
 * and, on every get(), asks that module for a fresh result through provideAuthApiService. It keeps
 * no cached service. A null from the module is reported as a NullPointerException rather than
 * returned.
 */
package com.dortemex.squirrelsleep.home.di;

import com.dortemex.squirrelsleep.home.service.AuthApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class AuthApiServiceProvider_BindAuthApiServiceFactory implements Factory<AuthApiService> {
  /**
   * Module the factory delegates to; it is fixed at construction and never replaced.
   */
  private final AuthApiServiceProvider authApiServiceProvider;

  public AuthApiServiceProvider_BindAuthApiServiceFactory(
      AuthApiServiceProvider authApiServiceProvider) {
    this.authApiServiceProvider = authApiServiceProvider;
  }

  @Override
  public AuthApiService get() {
    return provideAuthApiService(authApiServiceProvider);
  }

  /**
   * Static entry point so the module method can be called directly; it rejects a null result.
   */
  public static AuthApiService provideAuthApiService(AuthApiServiceProvider instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthApiService());
  }

  public static AuthApiServiceProvider_BindAuthApiServiceFactory create(
      AuthApiServiceProvider authApiServiceProvider) {
    return new AuthApiServiceProvider_BindAuthApiServiceFactory(authApiServiceProvider);
  }
}
