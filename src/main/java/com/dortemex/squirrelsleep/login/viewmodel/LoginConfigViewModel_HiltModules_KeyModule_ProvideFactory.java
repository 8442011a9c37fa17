/*
 * Supplies the String key for LoginConfigViewModel by calling the KeyModule's provide method and
 * throwing if it returns null; get and provideKey yield the same value, and create returns one
 * shared factory.
 */
package com.dortemex.squirrelsleep.login.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class LoginConfigViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provideKey();
  }

  public static LoginConfigViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provideKey() {
    return Preconditions.checkNotNullFromProvides(LoginConfigViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazy holder: JVM class initialization builds INSTANCE once, on the first create call, without
   * explicit locking.
   */
  private static final class InstanceHolder {
    private static final LoginConfigViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LoginConfigViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
