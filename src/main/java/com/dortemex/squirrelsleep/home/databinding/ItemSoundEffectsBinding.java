/*
 * Gives typed access to one inflated item with an image and two text views. inflate produces the
 * tree, optionally adds it to a parent, and delegates to bind. bind finds the image and both texts
 * by their ids and builds the holder only if all three exist. Otherwise it throws a
 * NullPointerException whose message carries the resource name of the first absent view.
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

public final class ItemSoundEffectsBinding implements ViewBinding {
  /**
   * Top view of the layout; getRoot returns it so callers can add it to a container or hand it to
   * a list holder.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSoundEffect;

  /**
   * Two TextView fields are resolved by separate ids, so swapping their ids in the layout swaps
   * which text each field controls without any error.
   */
  @NonNull
  public final TextView tvSoundEffect;

  @NonNull
  public final TextView tvVip;

  private ItemSoundEffectsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSoundEffect, @NonNull TextView tvSoundEffect, @NonNull TextView tvVip) {
    this.rootView = rootView;
    this.ivSoundEffect = ivSoundEffect;
    this.tvSoundEffect = tvSoundEffect;
    this.tvVip = tvVip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSoundEffectsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root is not sized from a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSoundEffectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is kept false so the returned view is the item root that bind needs; attaching is
    // done by hand afterwards when requested.
    View root = inflater.inflate(R.layout.Q1, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise addView is called on
      // null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSoundEffectsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookup order is image, first text, second text. For example, if the image is present but the
    // first text is not, id is left at the first text's id and the second text is skipped.
    missingId: {
      id = R.id.A6;
      ImageView ivSoundEffect = rootView.findViewById(id);
      if (ivSoundEffect == null) {
        break missingId;
      }

      id = R.id.Cf;
      TextView tvSoundEffect = rootView.findViewById(id);
      if (tvSoundEffect == null) {
        break missingId;
      }

      id = R.id.Yf;
      TextView tvVip = rootView.findViewById(id);
      if (tvVip == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, even when all three
      // children were found.
      return new ItemSoundEffectsBinding((ConstraintLayout) rootView, ivSoundEffect, tvSoundEffect,
          tvVip);
    }
    // Only reached by a break, so id names the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
