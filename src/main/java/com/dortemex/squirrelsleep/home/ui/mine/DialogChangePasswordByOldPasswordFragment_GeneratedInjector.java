/*
 * Hilt entry point installed in FragmentComponent.
 * Hilt_DialogChangePasswordByOldPasswordFragment.inject() casts the component to this interface
 * and calls its single method to inject that dialog fragment.
 */
package com.dortemex.squirrelsleep.home.ui.mine;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DialogChangePasswordByOldPasswordFragment.class
)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface DialogChangePasswordByOldPasswordFragment_GeneratedInjector {
  void injectDialogChangePasswordByOldPasswordFragment(
      DialogChangePasswordByOldPasswordFragment dialogChangePasswordByOldPasswordFragment);
}
