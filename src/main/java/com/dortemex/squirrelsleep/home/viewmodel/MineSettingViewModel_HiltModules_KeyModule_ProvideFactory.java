/*
 * Provides the String from MineSettingViewModel_HiltModules.KeyModule.provide() as a Dagger
 * Factory; since the factory holds no fields, create() always hands back one shared instance.
 */
package com.dortemex.squirrelsleep.home.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class MineSettingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provideKey();
  }

  public static MineSettingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provideKey() {
    // Any null from provide() becomes a NullPointerException before reaching get() callers.
    return Preconditions.checkNotNullFromProvides(MineSettingViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MineSettingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MineSettingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
