/*
 * Gives callers typed, final access to an inflated item whose twelve required children are three
 * ImageViews, seven TextViews, one ProgressGradientViewRing and one plain View. By name, the texts
 * come in value and title pairs, and each ImageView matches one of the texts. Control runs from
 * either inflate overload to bind, which resolves the children in field order. bind builds the
 * holder only when none is missing; otherwise it throws with the name of the first absent id.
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

import com.dortemex.squirrelsleep.base.view.ProgressGradientViewRing;
import com.dortemex.squirrelsleep.home.R;

/**
 * Holds nothing but references into one inflated tree, so each instance belongs to the single tree
 * it was bound from.
 */
public final class ItemSleepScopeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImportAge;

  @NonNull
  public final ImageView ivImportEfficiency;

  @NonNull
  public final ImageView ivImportScopeDesc;

  @NonNull
  public final ProgressGradientViewRing progressRing;

  @NonNull
  public final TextView tvSleepAge;

  @NonNull
  public final TextView tvSleepAgeTitle;

  @NonNull
  public final TextView tvSleepEfficiency;

  @NonNull
  public final TextView tvSleepEfficiencyTitle;

  @NonNull
  public final TextView tvSleepScope;

  @NonNull
  public final TextView tvSleepScopeDesc;

  @NonNull
  public final TextView tvSleepScopeTitle;

  @NonNull
  public final View vSleepScopeFront;

  /**
   * Private, so instances come only from bind, after all twelve lookups have succeeded.
   */
  private ItemSleepScopeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivImportAge,
      @NonNull ImageView ivImportEfficiency, @NonNull ImageView ivImportScopeDesc,
      @NonNull ProgressGradientViewRing progressRing, @NonNull TextView tvSleepAge,
      @NonNull TextView tvSleepAgeTitle, @NonNull TextView tvSleepEfficiency,
      @NonNull TextView tvSleepEfficiencyTitle, @NonNull TextView tvSleepScope,
      @NonNull TextView tvSleepScopeDesc, @NonNull TextView tvSleepScopeTitle,
      @NonNull View vSleepScopeFront) {
    this.rootView = rootView;
    this.ivImportAge = ivImportAge;
    this.ivImportEfficiency = ivImportEfficiency;
    this.ivImportScopeDesc = ivImportScopeDesc;
    this.progressRing = progressRing;
    this.tvSleepAge = tvSleepAge;
    this.tvSleepAgeTitle = tvSleepAgeTitle;
    this.tvSleepEfficiency = tvSleepEfficiency;
    this.tvSleepEfficiencyTitle = tvSleepEfficiencyTitle;
    this.tvSleepScope = tvSleepScope;
    this.tvSleepScopeDesc = tvSleepScopeDesc;
    this.tvSleepScopeTitle = tvSleepScopeTitle;
    this.vSleepScopeFront = vSleepScopeFront;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSleepScopeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root with no parent; the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSleepScopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the flag below alone decides; a non-null
    // parent still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.K1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSleepScopeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in 'id'.
    int id;
    missingId: {
      // The three ImageViews are checked first, so if an ImageView and a later TextView are both
      // absent, the error names the ImageView's id.
      id = R.id.Y5;
      ImageView ivImportAge = rootView.findViewById(id);
      if (ivImportAge == null) {
        break missingId;
      }

      id = R.id.Z5;
      ImageView ivImportEfficiency = rootView.findViewById(id);
      if (ivImportEfficiency == null) {
        break missingId;
      }

      id = R.id.a6;
      ImageView ivImportScopeDesc = rootView.findViewById(id);
      if (ivImportScopeDesc == null) {
        break missingId;
      }

      id = R.id.o9;
      // The assignment casts to ProgressGradientViewRing; a view of another class under this id
      // throws ClassCastException here, not the missing-view error.
      ProgressGradientViewRing progressRing = rootView.findViewById(id);
      if (progressRing == null) {
        break missingId;
      }

      id = R.id.jf;
      TextView tvSleepAge = rootView.findViewById(id);
      if (tvSleepAge == null) {
        break missingId;
      }

      id = R.id.kf;
      TextView tvSleepAgeTitle = rootView.findViewById(id);
      if (tvSleepAgeTitle == null) {
        break missingId;
      }

      id = R.id.lf;
      TextView tvSleepEfficiency = rootView.findViewById(id);
      if (tvSleepEfficiency == null) {
        break missingId;
      }

      id = R.id.mf;
      TextView tvSleepEfficiencyTitle = rootView.findViewById(id);
      if (tvSleepEfficiencyTitle == null) {
        break missingId;
      }

      id = R.id.tf;
      TextView tvSleepScope = rootView.findViewById(id);
      if (tvSleepScope == null) {
        break missingId;
      }

      id = R.id.uf;
      TextView tvSleepScopeDesc = rootView.findViewById(id);
      if (tvSleepScopeDesc == null) {
        break missingId;
      }

      id = R.id.vf;
      TextView tvSleepScopeTitle = rootView.findViewById(id);
      if (tvSleepScopeTitle == null) {
        break missingId;
      }

      id = R.id.dh;
      View vSleepScopeFront = rootView.findViewById(id);
      if (vSleepScopeFront == null) {
        break missingId;
      }

      // This cast requires the layout's root to be a ConstraintLayout.
      return new ItemSleepScopeBinding((ConstraintLayout) rootView, ivImportAge, ivImportEfficiency,
          ivImportScopeDesc, progressRing, tvSleepAge, tvSleepAgeTitle, tvSleepEfficiency,
          tvSleepEfficiencyTitle, tvSleepScope, tvSleepScopeDesc, tvSleepScopeTitle,
          vSleepScopeFront);
    }
    // For example, if every child is present except the last, id holds R.id.dh after eleven
    // lookups have passed, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
