/*
 * Binds layout R.layout.w1 into one ImageView and one TextView held in public final fields. Both
 * inflate overloads end in bind, and bind is the only caller of the private constructor, so each
 * instance holds both views under a ConstraintLayout root.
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

public final class ItemHomeLoginOperationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivOperation;

  @NonNull
  public final TextView tvOperation;

  private ItemHomeLoginOperationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivOperation, @NonNull TextView tvOperation) {
    this.rootView = rootView;
    this.ivOperation = ivOperation;
    this.tvOperation = tvOperation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeLoginOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeLoginOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view comes back unattached so that bind always gets the item root; parent, if given,
    // only shapes its layout params.
    View root = inflater.inflate(R.layout.w1, parent, false);
    if (attachToParent) {
      // Attaching is left to this step, so a null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeLoginOperationBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing ID is reported.
    int id;
    // If h6 is missing, the break leaves id at h6 and De is never looked up; if h6 is present and
    // De is not, id ends at De.
    missingId: {
      id = R.id.h6;
      ImageView ivOperation = rootView.findViewById(id);
      if (ivOperation == null) {
        break missingId;
      }

      id = R.id.De;
      TextView tvOperation = rootView.findViewById(id);
      if (tvOperation == null) {
        break missingId;
      }

      // The cast succeeds only when the inflated or supplied root is a ConstraintLayout; any other
      // root throws ClassCastException after both lookups.
      return new ItemHomeLoginOperationBinding((ConstraintLayout) rootView, ivOperation,
          tvOperation);
    }
    // Turns the int ID into its resource name, so the exception text names the failed view, not a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
