/*
 * Entry point installed in the activity component. Hilt_HomeActivity.inject() casts its component
 * to this interface to fill HomeActivity's fields.
 */
package com.dortemex.squirrelsleep.home;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
  topLevelClass = HomeActivity.class
)
public interface HomeActivity_GeneratedInjector {
  void injectHomeActivity(HomeActivity activity);
}
