/*
 * Binds layout R.layout.y1 into one ImageView and three TextViews held in public final fields.
 * Both inflate overloads end in bind, and bind alone calls the private constructor, so an instance
 * exists only when all four IDs resolve and the root is a ConstraintLayout. Callers that already
 * hold an inflated view can call bind directly.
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

public final class ItemHomeMusicDescBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMusic;

  @NonNull
  public final TextView tvMusicPrompt;

  @NonNull
  public final TextView tvNoMusic;

  @NonNull
  public final TextView tvVip;

  private ItemHomeMusicDescBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMusic,
      @NonNull TextView tvMusicPrompt, @NonNull TextView tvNoMusic, @NonNull TextView tvVip) {
    this.rootView = rootView;
    this.ivMusic = ivMusic;
    this.tvMusicPrompt = tvMusicPrompt;
    this.tvNoMusic = tvNoMusic;
    this.tvVip = tvVip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeMusicDescBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeMusicDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the unattached root, which is what bind needs to check. Any attaching
    // happens just below.
    View root = inflater.inflate(R.layout.y1, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeMusicDescBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing ID is reported.
    int id;
    // The IDs are tried in the order g6, le, ue, Yf, and the first null stops the search. If le
    // and Yf are both absent, only le is reported.
    missingId: {
      id = R.id.g6;
      ImageView ivMusic = rootView.findViewById(id);
      if (ivMusic == null) {
        break missingId;
      }

      id = R.id.le;
      TextView tvMusicPrompt = rootView.findViewById(id);
      if (tvMusicPrompt == null) {
        break missingId;
      }

      id = R.id.ue;
      TextView tvNoMusic = rootView.findViewById(id);
      if (tvNoMusic == null) {
        break missingId;
      }

      id = R.id.Yf;
      // Any TextView or TextView subclass under Yf satisfies this lookup, because the result is
      // only cast to TextView.
      TextView tvVip = rootView.findViewById(id);
      if (tvVip == null) {
        break missingId;
      }

      // Reached only after all four views were found; the cast then fails with ClassCastException
      // if the root is not a ConstraintLayout.
      return new ItemHomeMusicDescBinding((ConstraintLayout) rootView, ivMusic, tvMusicPrompt,
          tvNoMusic, tvVip);
    }
    // id still holds the ID that came back null, and getResourceName turns it into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
