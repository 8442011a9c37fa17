/*
 * Hilt entry point in FragmentComponent. The component implements
 * injectDialogMineInformationFragment, which fills that dialog fragment's injected members when it
 * is called from the fragment's Hilt base on attach.
 */
package com.dortemex.squirrelsleep.home.ui.mine;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DialogMineInformationFragment.class
)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface DialogMineInformationFragment_GeneratedInjector {
  void injectDialogMineInformationFragment(DialogMineInformationFragment dialogMineInformationFragment);
}
