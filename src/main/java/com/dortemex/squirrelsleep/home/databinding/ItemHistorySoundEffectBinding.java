/*
 * Binds layout R.layout.t1 into one object whose public final fields hold three ImageViews and two
 * TextViews found by ID. Callers either go through an inflate overload, which always ends in bind,
 * or hand an already inflated view straight to bind. The private constructor is called only from
 * bind, so an instance exists only when all five lookups succeeded and the root could be cast to
 * ConstraintLayout.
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

public final class ItemHistorySoundEffectBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the very view handed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDeleteHistory;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView tvFavoriteDesc;

  @NonNull
  public final TextView tvFavoriteTitle;

  private ItemHistorySoundEffectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDeleteHistory, @NonNull ImageView ivFavorite, @NonNull ImageView ivPlay,
      @NonNull TextView tvFavoriteDesc, @NonNull TextView tvFavoriteTitle) {
    this.rootView = rootView;
    this.ivDeleteHistory = ivDeleteHistory;
    this.ivFavorite = ivFavorite;
    this.ivPlay = ivPlay;
    this.tvFavoriteDesc = tvFavoriteDesc;
    this.tvFavoriteTitle = tvFavoriteTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistorySoundEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistorySoundEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the inflated root rather than parent,
    // and parent only supplies layout params. Attaching here would hand bind the parent instead of
    // the item root.
    View root = inflater.inflate(R.layout.t1, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so true with a null parent throws
      // NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistorySoundEffectBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing ID is reported.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the ID just tried.
    // Success returns inside the block, so the code after it runs only after such a break.
    missingId: {
      id = R.id.P5;
      ImageView ivDeleteHistory = rootView.findViewById(id);
      if (ivDeleteHistory == null) {
        break missingId;
      }

      id = R.id.S5;
      ImageView ivFavorite = rootView.findViewById(id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.k6;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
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

      // The cast runs only after all five views were found, so a root that is not a
      // ConstraintLayout throws ClassCastException, not the missing-view error.
      return new ItemHistorySoundEffectBinding((ConstraintLayout) rootView, ivDeleteHistory,
          ivFavorite, ivPlay, tvFavoriteDesc, tvFavoriteTitle);
    }
    // getResourceName turns the int into its package:type/entry name. If P5 is found and S5 is
    // not, id still holds S5 and the message names S5's entry, not a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
