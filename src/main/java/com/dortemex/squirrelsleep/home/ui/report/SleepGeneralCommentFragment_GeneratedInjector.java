/*
 * Entry point installed in the fragment component; Hilt_SleepGeneralCommentFragment casts its
 * component to this interface and calls its one method to inject a SleepGeneralCommentFragment.
 */
package com.dortemex.squirrelsleep.home.ui.report;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SleepGeneralCommentFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SleepGeneralCommentFragment_GeneratedInjector {
  void injectSleepGeneralCommentFragment(SleepGeneralCommentFragment sleepGeneralCommentFragment);
}
