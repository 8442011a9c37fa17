/*
 * Keeps typed references to a ConstraintLayout root and five required children, among them a
 * SimplePickerView. inflate builds the tree and calls bind. bind finds each child by ID and throws
 * before construction if any is absent, so every field is set once and is never null.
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

import com.dortemex.squirrelsleep.base.view.picker.SimplePickerView;
import com.dortemex.squirrelsleep.home.R;

public final class DialogFragmentGerderSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Looked up second, so its absence is reported only when ivClose was found.
   */
  @NonNull
  public final SimplePickerView simplePickerActions;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBgTop;

  private DialogFragmentGerderSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull SimplePickerView simplePickerActions,
      @NonNull TextView tvComplete, @NonNull TextView tvTitle, @NonNull View vBgTop) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.simplePickerActions = simplePickerActions;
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
  public static DialogFragmentGerderSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching; the returned root is free to be added to
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentGerderSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take that parent's layout
    // parameters, while the addView decision stays with attachToParent.
    View root = inflater.inflate(R.layout.m0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentGerderSelectorBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing ID leaves the block and is reported.
    int id;
    missingId: {
      id = R.id.L5;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.Da;
      // The assignment casts to SimplePickerView, so a view of another class under this ID throws
      // ClassCastException instead of reaching the missing-ID report.
      SimplePickerView simplePickerActions = rootView.findViewById(id);
      if (simplePickerActions == null) {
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

      id = R.id.Fg;
      View vBgTop = rootView.findViewById(id);
      if (vBgTop == null) {
        break missingId;
      }

      // Reached only after all five lookups return non-null; the root cast needs a
      // ConstraintLayout at the top of the layout.
      return new DialogFragmentGerderSelectorBinding((ConstraintLayout) rootView, ivClose,
          simplePickerActions, tvComplete, tvTitle, vBgTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
