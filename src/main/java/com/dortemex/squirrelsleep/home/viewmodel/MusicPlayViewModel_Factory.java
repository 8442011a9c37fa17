/*
 * Creates MusicPlayViewModel objects for Dagger; the view model takes no dependencies, so the
 * factory has no state and create() returns one shared instance while get() builds a new view
 * model each time.
 */
package com.dortemex.squirrelsleep.home.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class MusicPlayViewModel_Factory implements Factory<MusicPlayViewModel> {
  @Override
  public MusicPlayViewModel get() {
    return newInstance();
  }

  public static MusicPlayViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MusicPlayViewModel newInstance() {
    return new MusicPlayViewModel();
  }

  private static final class InstanceHolder {
    private static final MusicPlayViewModel_Factory INSTANCE = new MusicPlayViewModel_Factory();
  }
}
