/*
 * Binds the seven views of layout R.layout.f0, two of which are RecyclerViews. inflate creates the
 * tree and passes it to bind, which resolves each id in order and either builds the binding or
 * throws for the first id it cannot find. Nothing here sets an adapter or layout manager on either
 * RecyclerView.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortemex.squirrelsleep.home.R;

public final class DialogFragmentClearCacheBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every field is non-null, because the constructor runs only after bind has found all seven
   * views.
   */
  @NonNull
  public final TextView btnClearAll;

  @NonNull
  public final ImageView ivBack;

  /**
   * Bound only as references; any adapter or layout manager must be attached by the caller.
   */
  @NonNull
  public final RecyclerView rvClearCache;

  @NonNull
  public final RecyclerView rvFallAsleep;

  @NonNull
  public final TextView tvFallAsleep;

  @NonNull
  public final TextView tvSleepReport;

  @NonNull
  public final TextView tvTitle;

  /**
   * bind is its only caller, and the argument order there must match, because the two RecyclerView
   * and three TextView parameters could be swapped without a compile error.
   */
  private DialogFragmentClearCacheBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnClearAll, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvClearCache, @NonNull RecyclerView rvFallAsleep,
      @NonNull TextView tvFallAsleep, @NonNull TextView tvSleepReport, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClearAll = btnClearAll;
    this.ivBack = ivBack;
    this.rvClearCache = rvClearCache;
    this.rvFallAsleep = rvFallAsleep;
    this.tvFallAsleep = tvFallAsleep;
    this.tvSleepReport = tvSleepReport;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentClearCacheBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentClearCacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so that it, not the parent, is returned. Passing the
    // parent only supplies matching layout params.
    View root = inflater.inflate(R.layout.f0, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentClearCacheBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // For example, if R.id.S1 and R.id.J5 are found but R.id.Q9 is not, the block is left with id
    // set to R.id.Q9, and that id alone is reported.
    missingId: {
      id = R.id.S1;
      TextView btnClearAll = rootView.findViewById(id);
      if (btnClearAll == null) {
        break missingId;
      }

      id = R.id.J5;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.Q9;
      RecyclerView rvClearCache = rootView.findViewById(id);
      if (rvClearCache == null) {
        break missingId;
      }

      id = R.id.S9;
      RecyclerView rvFallAsleep = rootView.findViewById(id);
      if (rvFallAsleep == null) {
        break missingId;
      }

      id = R.id.Hd;
      TextView tvFallAsleep = rootView.findViewById(id);
      if (tvFallAsleep == null) {
        break missingId;
      }

      id = R.id.rf;
      TextView tvSleepReport = rootView.findViewById(id);
      if (tvSleepReport == null) {
        break missingId;
      }

      id = R.id.Of;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven views exist. The root must be a ConstraintLayout for this cast
      // to succeed.
      return new DialogFragmentClearCacheBinding((ConstraintLayout) rootView, btnClearAll, ivBack,
          rvClearCache, rvFallAsleep, tvFallAsleep, tvSleepReport, tvTitle);
    }
    // The resource name makes the exception identify the missing view by name rather than as a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
