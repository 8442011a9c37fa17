/*
 * Declares the injection hook Hilt's fragment component implements;
 * Hilt_LoginInWithPasswordFragment casts its component to this type to inject a
 * LoginInWithPasswordFragment.
 */
package com.dortemex.squirrelsleep.login.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LoginInWithPasswordFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LoginInWithPasswordFragment_GeneratedInjector {
  void injectLoginInWithPasswordFragment(LoginInWithPasswordFragment loginInWithPasswordFragment);
}
