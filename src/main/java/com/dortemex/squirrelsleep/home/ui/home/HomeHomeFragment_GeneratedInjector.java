/*
 * Hilt entry point in FragmentComponent. Hilt_HomeHomeFragment.inject() casts the component to
 * this interface and calls injectHomeHomeFragment on the fragment.
 */
package com.dortemex.squirrelsleep.home.ui.home;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = HomeHomeFragment.class
)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface HomeHomeFragment_GeneratedInjector {
  void injectHomeHomeFragment(HomeHomeFragment homeHomeFragment);
}
