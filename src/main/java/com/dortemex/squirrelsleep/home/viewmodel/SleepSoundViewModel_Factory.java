/*
 * Creates SleepSoundViewModel objects for Dagger; with no constructor arguments the factory keeps
 * no state, so create() hands out one shared instance, while get() and newInstance() each build a
 * new view model.
 */
package com.dortemex.squirrelsleep.home.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class SleepSoundViewModel_Factory implements Factory<SleepSoundViewModel> {
  @Override
  public SleepSoundViewModel get() {
    return newInstance();
  }

  public static SleepSoundViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SleepSoundViewModel newInstance() {
    return new SleepSoundViewModel();
  }

  private static final class InstanceHolder {
    private static final SleepSoundViewModel_Factory INSTANCE = new SleepSoundViewModel_Factory();
  }
}
