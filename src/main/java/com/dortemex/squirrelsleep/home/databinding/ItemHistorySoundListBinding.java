/*
 * Binds layout R.layout.u1 into two ImageViews and two TextViews held in public final fields. Both
 * inflate overloads end in bind, and only bind reaches the private constructor, so every instance
 * carries four non-null views under a ConstraintLayout root. It looks up the IDs P5, S5, Id and
 * Ld, the same ones as the t1 binding, but with no k6 lookup.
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

public final class ItemHistorySoundListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDeleteHistory;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final TextView tvFavoriteDesc;

  @NonNull
  public final TextView tvFavoriteTitle;

  private ItemHistorySoundListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDeleteHistory, @NonNull ImageView ivFavorite,
      @NonNull TextView tvFavoriteDesc, @NonNull TextView tvFavoriteTitle) {
    this.rootView = rootView;
    this.ivDeleteHistory = ivDeleteHistory;
    this.ivFavorite = ivFavorite;
    this.tvFavoriteDesc = tvFavoriteDesc;
    this.tvFavoriteTitle = tvFavoriteTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistorySoundListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistorySoundListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root, which bind must
    // receive; attaching, when asked for, is done by hand below.
    View root = inflater.inflate(R.layout.u1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistorySoundListBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing ID is reported.
    int id;
    // Each null result breaks out of this block with id left on the failed ID; only the return
    // inside it avoids the throw below.
    missingId: {
      id = R.id.P5;
      // findViewById searches rootView and its descendants, and the declared local type adds a
      // cast, so a view under P5 that is not an ImageView throws ClassCastException.
      ImageView ivDeleteHistory = rootView.findViewById(id);
      if (ivDeleteHistory == null) {
        break missingId;
      }

      id = R.id.S5;
      ImageView ivFavorite = rootView.findViewById(id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.Id;
      TextView tvFavoriteDesc = rootView.findViewById(id);
      if (tvFavoriteDesc == null) {
        break missingId;
      }

      id = R.id.Ld;
      TextView tvFavoriteTitle = rootView.findViewById(id);
      if (tvFavoriteTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after the four lookups pass.
      return new ItemHistorySoundListBinding((ConstraintLayout) rootView, ivDeleteHistory,
          ivFavorite, tvFavoriteDesc, tvFavoriteTitle);
    }
    // With P5 and S5 present but Id absent, id is Id here, so the message names that resource and
    // not the later Ld.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
