/*
 * Entry-point interface installed in the fragment component, which implements
 * injectHelpAsleepMusicFragment to fill the fragment's injected members.
 */
package com.dortemex.squirrelsleep.home.ui.fallasleep;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = HelpAsleepMusicFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface HelpAsleepMusicFragment_GeneratedInjector {
  /**
   * Called from Hilt_HelpAsleepMusicFragment.injectFragment, at most once per fragment.
   */
  void injectHelpAsleepMusicFragment(HelpAsleepMusicFragment helpAsleepMusicFragment);
}
