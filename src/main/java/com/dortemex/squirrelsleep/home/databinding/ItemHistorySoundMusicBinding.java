/*
 * Binds layout R.layout.v1 into three ImageViews and two TextViews held in public final fields.
 * Callers inflate through either overload or pass an existing view to bind. bind alone calls the
 * private constructor, so an instance only exists once all five IDs resolve and the root casts to
 * ConstraintLayout. The lookups match the t1 binding except that Kd takes the place of Id.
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

public final class ItemHistorySoundMusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDeleteHistory;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView tvFavoriteTime;

  @NonNull
  public final TextView tvFavoriteTitle;

  private ItemHistorySoundMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDeleteHistory, @NonNull ImageView ivFavorite, @NonNull ImageView ivPlay,
      @NonNull TextView tvFavoriteTime, @NonNull TextView tvFavoriteTitle) {
    this.rootView = rootView;
    this.ivDeleteHistory = ivDeleteHistory;
    this.ivFavorite = ivFavorite;
    this.ivPlay = ivPlay;
    this.tvFavoriteTime = tvFavoriteTime;
    this.tvFavoriteTitle = tvFavoriteTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistorySoundMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form never attaches and gives no parent, so the root gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistorySoundMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value the item root, so the cast to
    // ConstraintLayout in bind applies to that root and never to parent.
    View root = inflater.inflate(R.layout.v1, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; a null parent with true fails
      // here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistorySoundMusicBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing ID is reported.
    int id;
    // Lookups run in this fixed order, and a break leaves id on the first ID that was missing. If
    // both k6 and Kd are absent, only k6 is reported.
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

      id = R.id.Kd;
      TextView tvFavoriteTime = rootView.findViewById(id);
      if (tvFavoriteTime == null) {
        break missingId;
      }

      id = R.id.Ld;
      TextView tvFavoriteTitle = rootView.findViewById(id);
      if (tvFavoriteTitle == null) {
        break missingId;
      }

      // A root of another class passes every lookup and then fails this cast with
      // ClassCastException.
      return new ItemHistorySoundMusicBinding((ConstraintLayout) rootView, ivDeleteHistory,
          ivFavorite, ivPlay, tvFavoriteTime, tvFavoriteTitle);
    }
    // The int in id becomes a readable package:type/entry name before it is joined into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
