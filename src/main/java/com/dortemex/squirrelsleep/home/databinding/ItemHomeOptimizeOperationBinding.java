/*
 * Binds layout R.layout.z1 into three TextViews and one ImageView held in public final fields.
 * Callers inflate through either overload, both ending in bind, or pass an inflated view to bind
 * directly. The private constructor is reached only from bind, so every instance holds four
 * non-null views under a ConstraintLayout root.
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

public final class ItemHomeOptimizeOperationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnGoOptimize;

  @NonNull
  public final ImageView ivOperation;

  @NonNull
  public final TextView tvOperationDesc;

  @NonNull
  public final TextView tvOperationTitle;

  private ItemHomeOptimizeOperationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnGoOptimize, @NonNull ImageView ivOperation,
      @NonNull TextView tvOperationDesc, @NonNull TextView tvOperationTitle) {
    this.rootView = rootView;
    this.btnGoOptimize = btnGoOptimize;
    this.ivOperation = ivOperation;
    this.tvOperationDesc = tvOperationDesc;
    this.tvOperationTitle = tvOperationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeOptimizeOperationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeOptimizeOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the root unattached so that bind casts the item root and not parent. A given parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.z1, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeOptimizeOperationBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing ID is reported.
    int id;
    // Each failed lookup breaks out with id on the ID just tried; only the return below avoids the
    // throw.
    missingId: {
      id = R.id.X1;
      // The result is cast only to TextView, so any TextView subclass under X1 fills
      // btnGoOptimize.
      TextView btnGoOptimize = rootView.findViewById(id);
      if (btnGoOptimize == null) {
        break missingId;
      }

      id = R.id.h6;
      ImageView ivOperation = rootView.findViewById(id);
      if (ivOperation == null) {
        break missingId;
      }

      // Ee and Fe are looked up in order, so with both absent the message names Ee.
      id = R.id.Ee;
      TextView tvOperationDesc = rootView.findViewById(id);
      if (tvOperationDesc == null) {
        break missingId;
      }

      id = R.id.Fe;
      TextView tvOperationTitle = rootView.findViewById(id);
      if (tvOperationTitle == null) {
        break missingId;
      }

      // The root cast is the last check; a root that is not a ConstraintLayout fails here with
      // ClassCastException even though every view was found.
      return new ItemHomeOptimizeOperationBinding((ConstraintLayout) rootView, btnGoOptimize,
          ivOperation, tvOperationDesc, tvOperationTitle);
    }
    // Converts the failing int ID into its resource name, so the message says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
