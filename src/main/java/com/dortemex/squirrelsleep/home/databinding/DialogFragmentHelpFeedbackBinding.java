/*
 * Maps a ConstraintLayout root and six required children, including a RecyclerView, onto final
 * fields. Callers obtain it through inflate, which builds the view tree and forwards its root, or
 * through bind on an existing tree. bind checks every ID before calling the private constructor,
 * so no field is ever null.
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

public final class DialogFragmentHelpFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Plain View rather than a widget type, so bind accepts any view class under this ID.
   */
  @NonNull
  public final View btnFeedBack;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFeedBack;

  @NonNull
  public final RecyclerView rvHelps;

  @NonNull
  public final TextView tvFeedBack;

  @NonNull
  public final TextView tvTitle;

  private DialogFragmentHelpFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull View btnFeedBack, @NonNull ImageView ivBack, @NonNull ImageView ivFeedBack,
      @NonNull RecyclerView rvHelps, @NonNull TextView tvFeedBack, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnFeedBack = btnFeedBack;
    this.ivBack = ivBack;
    this.ivFeedBack = ivFeedBack;
    this.rvHelps = rvHelps;
    this.tvFeedBack = tvFeedBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentHelpFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentHelpFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build the root's layout parameters; adding happens below, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.n0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentHelpFeedbackBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing ID leaves the block and is reported.
    int id;
    missingId: {
      id = R.id.W1;
      View btnFeedBack = rootView.findViewById(id);
      if (btnFeedBack == null) {
        break missingId;
      }

      id = R.id.J5;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.T5;
      ImageView ivFeedBack = rootView.findViewById(id);
      if (ivFeedBack == null) {
        break missingId;
      }

      id = R.id.T9;
      // A view under this ID that is not a RecyclerView throws ClassCastException at this
      // assignment rather than the missing-view error.
      RecyclerView rvHelps = rootView.findViewById(id);
      if (rvHelps == null) {
        break missingId;
      }

      id = R.id.Md;
      TextView tvFeedBack = rootView.findViewById(id);
      if (tvFeedBack == null) {
        break missingId;
      }

      id = R.id.Of;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, otherwise this cast throws after all six
      // children were found.
      return new DialogFragmentHelpFeedbackBinding((ConstraintLayout) rootView, btnFeedBack, ivBack,
          ivFeedBack, rvHelps, tvFeedBack, tvTitle);
    }
    // If only the RecyclerView lookup fails, id holds its ID here and the message names it; the
    // views already found are dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
