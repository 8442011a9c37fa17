/*
 * Binds layout R.layout.s1, with one ImageView and one TextView, to typed fields. inflate inflates
 * the layout and passes its root to bind. bind looks up R.id.y5 and then R.id.Ud, throws with the
 * first missing ID's resource name, and otherwise returns an instance holding both views and the
 * root.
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

public final class ItemHelpFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvHelpFeedback;

  private ItemHelpFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivArrow,
      @NonNull TextView tvHelpFeedback) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvHelpFeedback = tvHelpFeedback;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHelpFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHelpFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. When attachToParent is true, the view is added
    // explicitly, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.s1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHelpFeedbackBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.y5;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.Ud;
      TextView tvHelpFeedback = rootView.findViewById(id);
      if (tvHelpFeedback == null) {
        break missingId;
      }

      // Both lookups succeeded by this point, so neither field can be null. The cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemHelpFeedbackBinding((ConstraintLayout) rootView, ivArrow, tvHelpFeedback);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
