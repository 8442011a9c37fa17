/*
 * Binds the five views of layout R.layout.m1: three ImageViews and two TextViews. inflate inflates
 * the layout and passes its root to bind. bind searches the tree by ID, stops at the first view it
 * cannot find, and throws with that view's resource name. When every view is found, bind wraps the
 * views and the root in an immutable instance. The IDs K5, S5, Id and Ld are the same ones that
 * the favorite list and music item bindings look up, so code written against those shared fields
 * works the same way on this layout.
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

public final class ItemFavoriteSoundEffectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCancelFavorite;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView tvFavoriteDesc;

  @NonNull
  public final TextView tvFavoriteTitle;

  private ItemFavoriteSoundEffectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCancelFavorite, @NonNull ImageView ivFavorite,
      @NonNull ImageView ivPlay, @NonNull TextView tvFavoriteDesc,
      @NonNull TextView tvFavoriteTitle) {
    this.rootView = rootView;
    this.ivCancelFavorite = ivCancelFavorite;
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
  public static ItemFavoriteSoundEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoriteSoundEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the parent only supplies layout params. A caller asking
    // to attach must pass a non-null parent, because addView is then called on it directly.
    View root = inflater.inflate(R.layout.m1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteSoundEffectBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view so its ID can be reported.
    int id;
    missingId: {
      // IDs are checked in the same order as the constructor parameters. The first absent one, for
      // example R.id.K5, is left in id and reported.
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

      // Reached only after all five lookups return non-null views. The root is cast to
      // ConstraintLayout, which throws ClassCastException if the layout's root is another view
      // type.
      return new ItemFavoriteSoundEffectBinding((ConstraintLayout) rootView, ivCancelFavorite,
          ivFavorite, ivPlay, tvFavoriteDesc, tvFavoriteTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
