/*
 * Builds HomeSleepMonitorRepository objects, which need no arguments. The factory keeps no state,
 * so one shared instance serves all callers, and each get still constructs a new repository.
 */
package com.dortemex.squirrelsleep.home.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class HomeSleepMonitorRepository_Factory implements Factory<HomeSleepMonitorRepository> {
  @Override
  public HomeSleepMonitorRepository get() {
    return newInstance();
  }

  public static HomeSleepMonitorRepository_Factory create() {
    // INSTANCE lives in a nested holder class, so it is created only on the first call to create,
    // and every later call returns that same factory.
    return InstanceHolder.INSTANCE;
  }

  public static HomeSleepMonitorRepository newInstance() {
    return new HomeSleepMonitorRepository();
  }

  private static final class InstanceHolder {
    private static final HomeSleepMonitorRepository_Factory INSTANCE = new HomeSleepMonitorRepository_Factory();
  }
}
