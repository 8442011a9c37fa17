/*
 * Dagger factory for a list of String values from HomePageConfig.INSTANCE.provideHomeMainTabTexts.
 * It holds no state, so create returns one shared factory. Each get() calls the config again and
 * turns a null list into a NullPointerException.
 */
package com.dortemex.squirrelsleep.home.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

@DaggerGenerated
public final class HomePageConfig_ProvideTabTextsFactory implements Factory<List<String>> {
  @Override
  public List<String> get() {
    return provideTabTexts();
  }

  /**
   * The same instance is returned on every call; the holder class is initialized on first use.
   */
  public static HomePageConfig_ProvideTabTextsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static List<String> provideTabTexts() {
    return Preconditions.checkNotNullFromProvides(HomePageConfig.INSTANCE.provideHomeMainTabTexts());
  }

  private static final class InstanceHolder {
    private static final HomePageConfig_ProvideTabTextsFactory INSTANCE = new HomePageConfig_ProvideTabTextsFactory();
  }
}
