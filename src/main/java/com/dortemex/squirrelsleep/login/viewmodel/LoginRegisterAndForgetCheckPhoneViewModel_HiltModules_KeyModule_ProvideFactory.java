/*
 * Returns the String key for LoginRegisterAndForgetCheckPhoneViewModel, taken from its KeyModule's
 * provide method and checked for null; the factory itself holds no state, so create always returns
 * one shared instance.
 */
package com.dortemex.squirrelsleep.login.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class LoginRegisterAndForgetCheckPhoneViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provideKey();
  }

  public static LoginRegisterAndForgetCheckPhoneViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provideKey() {
    return Preconditions.checkNotNullFromProvides(LoginRegisterAndForgetCheckPhoneViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Built once, on first access through create, by JVM class initialization.
     */
    private static final LoginRegisterAndForgetCheckPhoneViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LoginRegisterAndForgetCheckPhoneViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
