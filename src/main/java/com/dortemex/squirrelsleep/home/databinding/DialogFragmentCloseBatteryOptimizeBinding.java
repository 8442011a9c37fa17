/*
 * Wraps an inflated view tree in a ViewBinding that holds typed references to a ConstraintLayout
 * root and seven child views. Callers either call inflate, which builds the tree and passes its
 * root to bind, or call bind on a tree they already have. bind looks up each child by ID in a
 * fixed order and builds the object only after every lookup has succeeded, so all public fields
 * are non-null once constructed.
 */
package com.dortemex.squirrelsleep.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dortemex.squirrelsleep.home.R;

public final class DialogFragmentCloseBatteryOptimizeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnGoSetting;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvStep1;

  @NonNull
  public final TextView tvStepDesc1;

  @NonNull
  public final TextView tvStepDesc2;

  @NonNull
  public final TextView tvStepDesc3;

  @NonNull
  public final TextView tvTitle;

  private DialogFragmentCloseBatteryOptimizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnGoSetting, @NonNull ImageView ivBack, @NonNull TextView tvStep1,
      @NonNull TextView tvStepDesc1, @NonNull TextView tvStepDesc2, @NonNull TextView tvStepDesc3,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnGoSetting = btnGoSetting;
    this.ivBack = ivBack;
    this.tvStep1 = tvStep1;
    this.tvStepDesc1 = tvStepDesc1;
    this.tvStepDesc2 = tvStepDesc2;
    this.tvStepDesc3 = tvStepDesc3;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentCloseBatteryOptimizeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced below to add
   * the root.
   */
  @NonNull
  public static DialogFragmentCloseBatteryOptimizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters from it; false is passed
    // regardless of attachToParent, leaving attaching to the explicit addView below.
    View root = inflater.inflate(R.layout.g0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentCloseBatteryOptimizeBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing ID leaves the block and is reported.
    int id;
    missingId: {
      // Each findViewById result is cast to the declared variable type, so a view of another class
      // under this ID throws ClassCastException instead of breaking out of the block.
      id = R.id.Y1;
      TextView btnGoSetting = rootView.findViewById(id);
      if (btnGoSetting == null) {
        break missingId;
      }

      id = R.id.J5;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.Gf;
      TextView tvStep1 = rootView.findViewById(id);
      if (tvStep1 == null) {
        break missingId;
      }

      id = R.id.Jf;
      TextView tvStepDesc1 = rootView.findViewById(id);
      if (tvStepDesc1 == null) {
        break missingId;
      }

      id = R.id.Kf;
      TextView tvStepDesc2 = rootView.findViewById(id);
      if (tvStepDesc2 == null) {
        break missingId;
      }

      id = R.id.Lf;
      TextView tvStepDesc3 = rootView.findViewById(id);
      if (tvStepDesc3 == null) {
        break missingId;
      }

      id = R.id.Of;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; otherwise it throws even
      // though every child was found.
      return new DialogFragmentCloseBatteryOptimizeBinding((ConstraintLayout) rootView,
          btnGoSetting, ivBack, tvStep1, tvStepDesc1, tvStepDesc2, tvStepDesc3, tvTitle);
    }
    // id still holds the last ID tried, so if the third lookup fails the message names that third
    // ID, and the two views already found are dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
