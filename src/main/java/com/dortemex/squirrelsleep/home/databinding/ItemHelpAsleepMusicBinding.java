/*
 * Binds layout R.layout.r1, with one ImageView and three TextViews, to typed fields. inflate
 * inflates the layout and passes its root to bind. bind resolves each view by ID in a fixed order,
 * throws for the first one it cannot find, and otherwise builds an instance from the four views
 * and the root. A returned binding therefore always has every field set.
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

public final class ItemHelpAsleepMusicBinding implements ViewBinding {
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

  private ItemHelpAsleepMusicBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMusic,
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
  public static ItemHelpAsleepMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHelpAsleepMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root view layout params matched to that parent.
    // The separate addView call makes attachToParent true depend on a non-null parent.
    View root = inflater.inflate(R.layout.r1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHelpAsleepMusicBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view so its ID can be reported.
    int id;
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
      TextView tvVip = rootView.findViewById(id);
      if (tvVip == null) {
        break missingId;
      }

      // Reached after R.id.g6, R.id.le, R.id.ue and R.id.Yf all resolve. A miss at any step, for
      // example R.id.ue, leaves that ID in id for the exception. The cast throws
      // ClassCastException unless the layout's root is a ConstraintLayout.
      return new ItemHelpAsleepMusicBinding((ConstraintLayout) rootView, ivMusic, tvMusicPrompt,
          tvNoMusic, tvVip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
