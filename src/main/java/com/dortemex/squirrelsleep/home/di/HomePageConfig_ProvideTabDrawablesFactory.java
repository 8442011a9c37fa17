/*
 * Dagger factory for a list of Integer values taken from
 * HomePageConfig.INSTANCE.provideHomeMainDrawRes. With no module state to hold, create returns one
 * shared factory. Each get() asks the config again, and a null list becomes a
 * NullPointerException.
 */
package com.dortemex.squirrelsleep.home.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

@DaggerGenerated
public final class HomePageConfig_ProvideTabDrawablesFactory implements Factory<List<Integer>> {
  @Override
  public List<Integer> get() {
    return provideTabDrawables();
  }

  /**
   * The holder class is initialized on the first call, so all callers share one factory.
   */
  public static HomePageConfig_ProvideTabDrawablesFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static List<Integer> provideTabDrawables() {
    return Preconditions.checkNotNullFromProvides(HomePageConfig.INSTANCE.provideHomeMainDrawRes());
  }

  private static final class InstanceHolder {
    private static final HomePageConfig_ProvideTabDrawablesFactory INSTANCE = new HomePageConfig_ProvideTabDrawablesFactory();
  }
}
