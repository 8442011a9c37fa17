/*
 * Binds layout R.layout.x1 into an ImageView, a RecyclerView and a TextView held in public final
 * fields. Callers inflate through either overload or hand an inflated view to bind. Only bind
 * builds instances through the private constructor, so each one holds three non-null views under a
 * ConstraintLayout root.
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

public final class ItemHomeMusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvMusicType;

  private ItemHomeMusicBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivArrow,
      @NonNull RecyclerView rv, @NonNull TextView tvMusicType) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.rv = rv;
    this.tvMusicType = tvMusicType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching; the null is never
    // dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the return value is the item root; with true the inflater
    // would return parent and bind would inspect the wrong view.
    View root = inflater.inflate(R.layout.x1, parent, false);
    if (attachToParent) {
      // Only taken when attachToParent is true, which then requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeMusicBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing ID is reported.
    int id;
    // A break out of this block carries the failed ID in id to the throw below; the return inside
    // is the only other way out.
    missingId: {
      id = R.id.y5;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.P9;
      // The declared type makes findViewById's result be cast to RecyclerView, so a view under P9
      // of another class throws ClassCastException here, not the missing-view error.
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.ne;
      TextView tvMusicType = rootView.findViewById(id);
      if (tvMusicType == null) {
        break missingId;
      }

      // The root is cast only after all three lookups pass.
      return new ItemHomeMusicBinding((ConstraintLayout) rootView, ivArrow, rv, tvMusicType);
    }
    // With y5 found and P9 missing, id is P9 here, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
