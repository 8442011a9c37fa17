/*
 * Supplies the String returned by ClearCacheViewModel_HiltModules.KeyModule.provide as a binding;
 * checkNotNullFromProvides fails if that value is null.
 */
package com.dortemex.squirrelsleep.home.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class ClearCacheViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return proxyProvide();
  }

  public static ClearCacheViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String proxyProvide() {
    return Preconditions.checkNotNullFromProvides(ClearCacheViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holds the one stateless instance that create returns; the JVM builds it on first access to
   * this holder.
   */
  private static final class InstanceHolder {
    private static final ClearCacheViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ClearCacheViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
