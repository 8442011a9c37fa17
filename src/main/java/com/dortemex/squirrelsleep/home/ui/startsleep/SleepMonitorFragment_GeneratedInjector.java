/*
 * An entry point installed in the fragment component; Hilt_SleepMonitorFragment.inject casts the
 * component to this type and calls its one method to fill SleepMonitorFragment's injected members.
 */
package com.dortemex.squirrelsleep.home.ui.startsleep;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = SleepMonitorFragment.class
)
public interface SleepMonitorFragment_GeneratedInjector {
  void injectSleepMonitorFragment(SleepMonitorFragment sleepMonitorFragment);
}
