/*
 * Gives callers typed, final access to an inflated item's AudioWaveTextureView, three ImageViews
 * and three TextViews. The inflate overloads build the tree from R.layout.M1, attach it only when
 * asked, and pass the root to bind. bind resolves the seven children in field order and calls the
 * private constructor only once all are found, so a holder never carries a null view. The first
 * absent id instead becomes a NullPointerException that carries its resource name.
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
import com.dortemex.squirrelsleep.home.ui.view.AudioWaveTextureView;

public final class ItemSleepSoundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AudioWaveTextureView audioWave;

  @NonNull
  public final ImageView ivCancelFavorite;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Stores the seven views in the order bind resolves them; no other path creates an instance.
   */
  private ItemSleepSoundBinding(@NonNull ConstraintLayout rootView,
      @NonNull AudioWaveTextureView audioWave, @NonNull ImageView ivCancelFavorite,
      @NonNull ImageView ivPlayPause, @NonNull ImageView ivShare, @NonNull TextView tvDuration,
      @NonNull TextView tvEndTime, @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.audioWave = audioWave;
    this.ivCancelFavorite = ivCancelFavorite;
    this.ivPlayPause = ivPlayPause;
    this.ivShare = ivShare;
    this.tvDuration = tvDuration;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSleepSoundBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSleepSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout parameters, while the flag alone controls addView;
    // parent must be non-null when the flag is true.
    View root = inflater.inflate(R.layout.M1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSleepSoundBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in 'id'.
    int id;
    missingId: {
      id = R.id.S0;
      // The assignment casts to AudioWaveTextureView, so a view of another class under this id
      // throws ClassCastException before the null check.
      AudioWaveTextureView audioWave = rootView.findViewById(id);
      if (audioWave == null) {
        break missingId;
      }

      id = R.id.K5;
      ImageView ivCancelFavorite = rootView.findViewById(id);
      if (ivCancelFavorite == null) {
        break missingId;
      }

      id = R.id.m6;
      ImageView ivPlayPause = rootView.findViewById(id);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.x6;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.Cd;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.Gd;
      TextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.Ff;
      TextView tvStartTime = rootView.findViewById(id);
      if (tvStartTime == null) {
        break missingId;
      }

      // All seven lookups passed; the cast needs a ConstraintLayout root.
      return new ItemSleepSoundBinding((ConstraintLayout) rootView, audioWave, ivCancelFavorite,
          ivPlayPause, ivShare, tvDuration, tvEndTime, tvStartTime);
    }
    // For example, a layout missing both R.id.x6 and R.id.Gd reports only R.id.x6, because that
    // lookup comes first and breaks out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
