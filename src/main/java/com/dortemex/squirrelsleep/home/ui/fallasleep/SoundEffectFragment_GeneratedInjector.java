/*
 * Entry-point interface installed in the fragment component, which implements
 * injectSoundEffectFragment to fill the fragment's injected members.
 */
package com.dortemex.squirrelsleep.home.ui.fallasleep;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SoundEffectFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SoundEffectFragment_GeneratedInjector {
  /**
   * Called from Hilt_SoundEffectFragment.injectFragment, at most once per fragment.
   */
  void injectSoundEffectFragment(SoundEffectFragment soundEffectFragment);
}
