/*
 * Entry point installed in the fragment component; Hilt_HomeReportFragment casts its component to
 * this interface and calls its one method to inject a HomeReportFragment.
 */
package com.dortemex.squirrelsleep.home.ui.report;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = HomeReportFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface HomeReportFragment_GeneratedInjector {
  void injectHomeReportFragment(HomeReportFragment homeReportFragment);
}
