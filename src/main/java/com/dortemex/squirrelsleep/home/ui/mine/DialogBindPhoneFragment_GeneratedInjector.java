/*
 * Hilt entry point in FragmentComponent. Hilt_DialogBindPhoneFragment.inject() casts the fragment
 * component to this interface to inject a DialogBindPhoneFragment's members.
 */
package com.dortemex.squirrelsleep.home.ui.mine;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DialogBindPhoneFragment.class
)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface DialogBindPhoneFragment_GeneratedInjector {
  void injectDialogBindPhoneFragment(DialogBindPhoneFragment dialogBindPhoneFragment);
}
