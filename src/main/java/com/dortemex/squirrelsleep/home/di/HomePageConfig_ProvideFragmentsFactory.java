/*
 * Dagger factory for the list of lazily created fragments that HomePageConfig.INSTANCE reports
 * from getFragments. It needs no module instance, so create hands out one shared factory. Every
 * get() reads the list again and rejects a null list with a NullPointerException.
 */
package com.dortemex.squirrelsleep.home.di;

import androidx.viewbinding.ViewBinding;

import com.dortemex.squirrelsleep.base.BaseFragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import kotlin.Lazy;

@DaggerGenerated
public final class HomePageConfig_ProvideFragmentsFactory implements Factory<List<Lazy<BaseFragment<? extends ViewBinding>>>> {
  @Override
  public List<Lazy<BaseFragment<? extends ViewBinding>>> get() {
    return provideFragments();
  }

  /**
   * Returns the holder's single instance; the JVM initializes the holder class once, on first
   * access, so every call returns the same factory.
   */
  public static HomePageConfig_ProvideFragmentsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Reads the list from the static config object on each call and applies the non-null check.
   */
  public static List<Lazy<BaseFragment<? extends ViewBinding>>> provideFragments() {
    return Preconditions.checkNotNullFromProvides(HomePageConfig.INSTANCE.getFragments());
  }

  private static final class InstanceHolder {
    private static final HomePageConfig_ProvideFragmentsFactory INSTANCE = new HomePageConfig_ProvideFragmentsFactory();
  }
}
