/*
 * An entry point installed in the fragment component; Hilt_SleepStartFragment.inject casts the
 * component to this type and calls its one method to fill SleepStartFragment's members.
 */
package com.dortemex.squirrelsleep.home.ui.startsleep;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = SleepStartFragment.class
)
public interface SleepStartFragment_GeneratedInjector {
  void injectSleepStartFragment(SleepStartFragment sleepStartFragment);
}
