/*
 * Holds typed references to seven views of one dialog layout, among them a RulerView from the base
 * package, a close icon and a completion text. Instances come from inflate or bind. bind checks
 * every id in turn and throws a NullPointerException naming the first missing one, so a returned
 * instance never has a null field.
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

public final class DialogFragmentMineHeightSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as TextView, so the view under R.id.F0 must be a TextView or subclass; otherwise the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView anchorHeight;

  @NonNull
  public final ImageView ivClose;

  /**
   * The binding only holds this RulerView; setting its range, value or listeners happens on the
   * reference callers read from this field.
   */
  @NonNull
  public final RulerView ruleView;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvTitle;

  /**
   * Both background views are bound as plain View, so any widget class under R.id.sg and R.id.Fg
   * is accepted.
   */
  @NonNull
  public final View vBgBottom;

  @NonNull
  public final View vBgTop;

  private DialogFragmentMineHeightSelectorBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogFragmentMineHeightSelectorBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no parent-specific
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentMineHeightSelectorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is fixed so the inflater returns the layout's own root, which bind then searches and
    // casts.
    View root = inflater.inflate(R.layout.r0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentMineHeightSelectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order; the first null one ends the block with id set to its resource.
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

      // Runs only when all seven views are present; the cast requires the root to be a
      // ConstraintLayout.
      return new DialogFragmentMineHeightSelectorBinding((ConstraintLayout) rootView, anchorHeight,
          ivClose, ruleView, tvComplete, tvTitle, vBgBottom, vBgTop);
    }
    // Turns the failing numeric id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
