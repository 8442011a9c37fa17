/*
 * Creates StartSleepViewModel objects for Dagger with no dependencies; create() always returns the
 * one factory instance held in InstanceHolder, and each get() or newInstance() call constructs a
 * new view model.
 */
package com.dortemex.squirrelsleep.home.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class StartSleepViewModel_Factory implements Factory<StartSleepViewModel> {
  @Override
  public StartSleepViewModel get() {
    return newInstance();
  }

  public static StartSleepViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StartSleepViewModel newInstance() {
    return new StartSleepViewModel();
  }

  private static final class InstanceHolder {
    private static final StartSleepViewModel_Factory INSTANCE = new StartSleepViewModel_Factory();
  }
}
