/*
 * Exposes the String from HomeSleepTrendsViewModel_HiltModules.KeyModule.provide() as a Dagger
 * Factory; get() and the static provideKey() give the same null-checked value.
 */
package com.dortemex.squirrelsleep.home.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class HomeSleepTrendsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provideKey();
  }

  public static HomeSleepTrendsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provideKey() {
    return Preconditions.checkNotNullFromProvides(HomeSleepTrendsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Built when InstanceHolder is first loaded, so create() does not allocate and every caller
     * shares this one object, which has no fields.
     */
    private static final HomeSleepTrendsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeSleepTrendsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
