/*
 * Hilt entry point installed in FragmentComponent. Its single method injects a
 * DialogMineAccountFragment's members and is reached by casting the fragment's component to this
 * interface.
 */
package com.dortemex.squirrelsleep.home.ui.mine;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DialogMineAccountFragment.class
)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface DialogMineAccountFragment_GeneratedInjector {
  void injectDialogMineAccountFragment(DialogMineAccountFragment dialogMineAccountFragment);
}
