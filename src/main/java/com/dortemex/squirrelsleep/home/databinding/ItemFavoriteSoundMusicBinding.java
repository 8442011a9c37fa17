/*
 * Binds the five views of layout R.layout.o1 to typed fields. inflate inflates the layout and
 * hands its root to bind. bind looks up three ImageViews and two TextViews by ID, breaks out at
 * the first missing one, and reports it by resource name. Otherwise bind builds an instance
 * holding all five views and the root. Its lookups match the effect item's binding except that
 * R.id.Kd, a time text, takes the place of R.id.Id, a description.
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

public final class ItemFavoriteSoundMusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCancelFavorite;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView tvFavoriteTime;

  @NonNull
  public final TextView tvFavoriteTitle;

  private ItemFavoriteSoundMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCancelFavorite, @NonNull ImageView ivFavorite,
      @NonNull ImageView ivPlay, @NonNull TextView tvFavoriteTime,
      @NonNull TextView tvFavoriteTitle) {
    this.rootView = rootView;
    this.ivCancelFavorite = ivCancelFavorite;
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
  public static ItemFavoriteSoundMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoriteSoundMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params but never attaches there. The view is added
    // manually only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.o1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteSoundMusicBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.K5;
      ImageView ivCancelFavorite = rootView.findViewById(id);
      if (ivCancelFavorite == null) {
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

      // Here R.id.Kd stands where the effect and list bindings look up R.id.Id. If this view is
      // absent, id is still R.id.Kd when the exception is built.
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

      // Every field passed here is non-null, since each null lookup breaks out earlier. The cast
      // throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemFavoriteSoundMusicBinding((ConstraintLayout) rootView, ivCancelFavorite,
          ivFavorite, ivPlay, tvFavoriteTime, tvFavoriteTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
