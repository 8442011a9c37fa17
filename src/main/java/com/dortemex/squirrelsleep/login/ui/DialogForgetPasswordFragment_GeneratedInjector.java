/*
 * Declares the injection hook that Hilt's fragment component implements;
 * Hilt_DialogForgetPasswordFragment casts its component to this type to inject a
 * DialogForgetPasswordFragment.
 */
package com.dortemex.squirrelsleep.login.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DialogForgetPasswordFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DialogForgetPasswordFragment_GeneratedInjector {
  void injectDialogForgetPasswordFragment(DialogForgetPasswordFragment dialogForgetPasswordFragment);
}
