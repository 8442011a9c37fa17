/*
 * Hilt entry point installed in FragmentComponent. The component implements
 * injectSoundFavoriteFragment, which Hilt_SoundFavoriteFragment.inject() calls to fill that
 * fragment's injected members.
 */
package com.dortemex.squirrelsleep.home.ui.favorite_history;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SoundFavoriteFragment.class
)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface SoundFavoriteFragment_GeneratedInjector {
  void injectSoundFavoriteFragment(SoundFavoriteFragment soundFavoriteFragment);
}
