/*
 * Hilt entry point installed in FragmentComponent. Its single method injects the members of a
 * DialogAccountCancelFragment and is called from Hilt_DialogAccountCancelFragment.inject() after
 * attach.
 */
package com.dortemex.squirrelsleep.home.ui.mine;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DialogAccountCancelFragment.class
)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface DialogAccountCancelFragment_GeneratedInjector {
  void injectDialogAccountCancelFragment(DialogAccountCancelFragment dialogAccountCancelFragment);
}
