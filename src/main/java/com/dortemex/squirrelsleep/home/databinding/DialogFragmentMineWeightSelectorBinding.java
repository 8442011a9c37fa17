/*
 * Keeps typed references to the children of one inflated layout so callers can reach them without
 * repeated lookups. Both inflate overloads build the tree from R.layout.t0 and pass it to bind.
 * bind finds seven required children by id and stops with an exception at the first one that is
 * absent. Otherwise it hands them, with the root, to the private constructor. After that the
 * object is read-only: getRoot returns the ConstraintLayout root, and each public final field
 * holds the child found under its id.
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

import com.dortemex.squirrelsleep.base.view.rule.RulerView;
import com.dortemex.squirrelsleep.home.R;

public final class DialogFragmentMineWeightSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView anchorHeight;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RulerView ruleView;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBgBottom;

  @NonNull
  public final View vBgTop;

  /**
   * Private, so bind is the only way to get an instance, and each field is assigned once here.
   */
  private DialogFragmentMineWeightSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView anchorHeight, @NonNull ImageView ivClose, @NonNull RulerView ruleView,
      @NonNull TextView tvComplete, @NonNull TextView tvTitle, @NonNull View vBgBottom,
      @NonNull View vBgTop) {
    this.rootView = rootView;
    this.anchorHeight = anchorHeight;
    this.ivClose = ivClose;
    this.ruleView = ruleView;
    this.tvComplete = tvComplete;
    this.tvTitle = tvTitle;
    this.vBgBottom = vBgBottom;
    this.vBgTop = vBgTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentMineWeightSelectorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentMineWeightSelectorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView lets the parent supply layout params during inflation
    // while the caller decides whether to attach; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.t0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentMineWeightSelectorBinding bind(@NonNull View rootView) {
    // Find each required child in turn; on the first missing one, break out with its id.
    int id;
    missingId: {
      id = R.id.F0;
      TextView anchorHeight = rootView.findViewById(id);
      if (anchorHeight == null) {
        break missingId;
      }

      id = R.id.L5;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.O9;
      RulerView ruleView = rootView.findViewById(id);
      if (ruleView == null) {
        break missingId;
      }

      id = R.id.xd;
      TextView tvComplete = rootView.findViewById(id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.Of;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.sg;
      View vBgBottom = rootView.findViewById(id);
      if (vBgBottom == null) {
        break missingId;
      }

      id = R.id.Fg;
      View vBgTop = rootView.findViewById(id);
      if (vBgTop == null) {
        break missingId;
      }

      // The cast requires the root of the tree to be a ConstraintLayout; any other root type fails
      // here with ClassCastException.
      return new DialogFragmentMineWeightSelectorBinding((ConstraintLayout) rootView, anchorHeight,
          ivClose, ruleView, tvComplete, tvTitle, vBgBottom, vBgTop);
    }
    // id still holds the lookup that failed, so if both R.id.F0 and R.id.L5 are absent the message
    // names only F0's resource entry, because F0 is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
