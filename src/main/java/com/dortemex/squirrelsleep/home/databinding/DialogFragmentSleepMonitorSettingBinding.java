/*
 * Binds a ConstraintLayout-rooted layout with an ImageView, a SwitchCompat, three TextViews and a
 * plain View to final fields. inflate creates the view tree and hands its root to bind, and bind
 * can also be called on a tree inflated elsewhere. Lookups run in a fixed order and stop at the
 * first missing view. That view's resource name goes into a NullPointerException, so a partially
 * bound instance is never returned.
 */
package com.dortemex.squirrelsleep.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dortemex.squirrelsleep.home.R;

/**
 * The class holds no state beyond the view references, and getRoot returns the same root that bind
 * received.
 */
public final class DialogFragmentSleepMonitorSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SwitchCompat switchRecordConfig;

  @NonNull
  public final TextView tvAwakeDesc;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBgRecordConfig;

  private DialogFragmentSleepMonitorSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull SwitchCompat switchRecordConfig,
      @NonNull TextView tvAwakeDesc, @NonNull TextView tvRecord, @NonNull TextView tvTitle,
      @NonNull View vBgRecordConfig) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.switchRecordConfig = switchRecordConfig;
    this.tvAwakeDesc = tvAwakeDesc;
    this.tvRecord = tvRecord;
    this.tvTitle = tvTitle;
    this.vBgRecordConfig = vBgRecordConfig;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentSleepMonitorSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is built without container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentSleepMonitorSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false applies the parent's layout params while still
    // returning the inflated root for bind.
    View root = inflater.inflate(R.layout.J0, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentSleepMonitorSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // If ivBack is found and switchRecordConfig is missing, id is R.id.rb at the break, and
    // tvAwakeDesc and the later views are skipped.
    missingId: {
      id = R.id.J5;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rb;
      SwitchCompat switchRecordConfig = rootView.findViewById(id);
      if (switchRecordConfig == null) {
        break missingId;
      }

      id = R.id.Qc;
      TextView tvAwakeDesc = rootView.findViewById(id);
      if (tvAwakeDesc == null) {
        break missingId;
      }

      id = R.id.af;
      TextView tvRecord = rootView.findViewById(id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.Of;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.Cg;
      View vBgRecordConfig = rootView.findViewById(id);
      if (vBgRecordConfig == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogFragmentSleepMonitorSettingBinding((ConstraintLayout) rootView, ivBack,
          switchRecordConfig, tvAwakeDesc, tvRecord, tvTitle, vBgRecordConfig);
    }
    // This runs only after a break and reports the id that was assigned just before the failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
