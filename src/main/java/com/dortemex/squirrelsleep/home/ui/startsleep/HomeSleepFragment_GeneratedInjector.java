/*
 * An entry point installed in the fragment component; Hilt_HomeSleepFragment.inject casts the
 * component to this type and calls its one method to fill HomeSleepFragment's members.
 */
package com.dortemex.squirrelsleep.home.ui.startsleep;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = HomeSleepFragment.class
)
public interface HomeSleepFragment_GeneratedInjector {
  void injectHomeSleepFragment(HomeSleepFragment homeSleepFragment);
}
