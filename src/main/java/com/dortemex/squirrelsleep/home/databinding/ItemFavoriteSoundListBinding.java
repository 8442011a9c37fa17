/*
 * Binds four views of layout R.layout.n1: two ImageViews and two TextViews. inflate inflates the
 * layout and passes its root to bind, which resolves each view by ID, throws for the first missing
 * one, or returns an instance holding them all. The lookups match the effect item's binding
 * without the play icon, using the same IDs K5, S5, Id and Ld.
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

public final class ItemFavoriteSoundListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCancelFavorite;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final TextView tvFavoriteDesc;

  @NonNull
  public final TextView tvFavoriteTitle;

  private ItemFavoriteSoundListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCancelFavorite, @NonNull ImageView ivFavorite,
      @NonNull TextView tvFavoriteDesc, @NonNull TextView tvFavoriteTitle) {
    this.rootView = rootView;
    this.ivCancelFavorite = ivCancelFavorite;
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
  public static ItemFavoriteSoundListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoriteSoundListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done separately, so attachToParent true
    // with a null parent cannot succeed.
    View root = inflater.inflate(R.layout.n1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteSoundListBinding bind(@NonNull View rootView) {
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

      // There is no R.id.k6 lookup here, so a play button in this layout would not be bound. After
      // the two image lookups, the search goes straight to the description text.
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

      // All four lookups succeeded by this point. The cast requires the layout's root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ItemFavoriteSoundListBinding((ConstraintLayout) rootView, ivCancelFavorite,
          ivFavorite, tvFavoriteDesc, tvFavoriteTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
