/*
 * Supplies LoginService instances to Dagger by calling provideLoginService on the
 * LoginServiceProvider module instance passed in at construction.
 */
package com.dortemex.squirrelsleep.login.di;

import com.dortemex.squirrelsleep.login.service.LoginService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class LoginServiceProvider_BindLoginServiceFactory implements Factory<LoginService> {
  private final LoginServiceProvider provider;

  public LoginServiceProvider_BindLoginServiceFactory(LoginServiceProvider provider) {
    this.provider = provider;
  }

  @Override
  public LoginService get() {
    return provideLoginService(provider);
  }

  public static LoginService provideLoginService(LoginServiceProvider instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive a null service.
    return Preconditions.checkNotNullFromProvides(instance.provideLoginService());
  }

  public static LoginServiceProvider_BindLoginServiceFactory create(LoginServiceProvider provider) {
    return new LoginServiceProvider_BindLoginServiceFactory(provider);
  }
}
