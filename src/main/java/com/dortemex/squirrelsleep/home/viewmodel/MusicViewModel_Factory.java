/*
 * Builds MusicViewModel objects for Dagger with no dependencies; create() reuses one factory
 * instance from InstanceHolder, and each get() or newInstance() call constructs a new view model.
 */
package com.dortemex.squirrelsleep.home.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class MusicViewModel_Factory implements Factory<MusicViewModel> {
  @Override
  public MusicViewModel get() {
    return newInstance();
  }

  public static MusicViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MusicViewModel newInstance() {
    return new MusicViewModel();
  }

  private static final class InstanceHolder {
    private static final MusicViewModel_Factory INSTANCE = new MusicViewModel_Factory();
  }
}
