/*
 * Hilt entry point installed in FragmentComponent. Its one method lets the fragment component
 * inject a DialogClearCacheFragment's members when that fragment attaches and runs inject().
 */
package com.dortemex.squirrelsleep.home.ui.mine;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DialogClearCacheFragment.class
)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface DialogClearCacheFragment_GeneratedInjector {
  void injectDialogClearCacheFragment(DialogClearCacheFragment dialogClearCacheFragment);
}
