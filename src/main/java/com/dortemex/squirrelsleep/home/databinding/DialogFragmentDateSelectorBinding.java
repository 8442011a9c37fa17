/*
 * Binds a ConstraintLayout root and five required children, one of them a DatePickerView, to final
 * fields for direct access. inflate creates the view tree and hands its root to bind. bind
 * resolves each child by ID and constructs the object only when all five exist, so callers never
 * receive a partial binding.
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

import com.dortemex.squirrelsleep.base.view.picker.DatePickerView;
import com.dortemex.squirrelsleep.home.R;

public final class DialogFragmentDateSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DatePickerView datePickerActions;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so any widget class under this ID satisfies bind.
   */
  @NonNull
  public final View vBgTop;

  private DialogFragmentDateSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull DatePickerView datePickerActions, @NonNull ImageView ivClose,
      @NonNull TextView tvComplete, @NonNull TextView tvTitle, @NonNull View vBgTop) {
    this.rootView = rootView;
    this.datePickerActions = datePickerActions;
    this.ivClose = ivClose;
    this.tvComplete = tvComplete;
    this.tvTitle = tvTitle;
    this.vBgTop = vBgTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentDateSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without parent layout parameters and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentDateSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.j0, parent, false);
    // Calling with attachToParent true and a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentDateSelectorBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing ID leaves the block and is reported.
    int id;
    missingId: {
      id = R.id.R2;
      // findViewById searches the root and all of its descendants; a view under this ID that is
      // not a DatePickerView fails the assignment with ClassCastException.
      DatePickerView datePickerActions = rootView.findViewById(id);
      if (datePickerActions == null) {
        break missingId;
      }

      id = R.id.L5;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.xd;
      TextView tvComplete = rootView.findViewById(id);
      if (tvComplete == null) {
        break missingId;
      }

      // The other bindings in this package look up this same title ID, so the ID is shared across
      // their layouts.
      id = R.id.Of;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.Fg;
      View vBgTop = rootView.findViewById(id);
      if (vBgTop == null) {
        break missingId;
      }

      return new DialogFragmentDateSelectorBinding((ConstraintLayout) rootView, datePickerActions,
          ivClose, tvComplete, tvTitle, vBgTop);
    }
    // If several views are missing, only the first in lookup order is named, because the block
    // exits at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
