/*
 * Entry-point interface installed in the fragment component, which implements
 * injectHomeHelpAsleepFragment to fill the fragment's injected members.
 */
package com.dortemex.squirrelsleep.home.ui.fallasleep;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = HomeHelpAsleepFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface HomeHelpAsleepFragment_GeneratedInjector {
  /**
   * Called from Hilt_HomeHelpAsleepFragment.injectFragment, at most once per fragment.
   */
  void injectHomeHelpAsleepFragment(HomeHelpAsleepFragment homeHelpAsleepFragment);
}
