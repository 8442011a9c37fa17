/*
 * Binds the R.layout.F1 tree, with a ConstraintLayout root, to final fields: one
 * AudioWaveTextureView, four ImageViews and three TextViews. inflate builds the tree and hands its
 * root to bind. bind looks up the eight children in field order, builds the instance only when all
 * are found, and otherwise throws, naming the first missing id.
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

public final class ItemSleepAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view with R.id.S0 must be an AudioWaveTextureView, because bind casts the lookup result to
   * that type.
   */
  @NonNull
  public final AudioWaveTextureView audioWave;

  /**
   * This field and ivDelete, ivPlayPause and ivShare are ImageViews, so their ids must point at
   * ImageView instances in the layout.
   */
  @NonNull
  public final ImageView ivCancelFavorite;

  @NonNull
  public final ImageView ivDelete;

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

  private ItemSleepAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull AudioWaveTextureView audioWave, @NonNull ImageView ivCancelFavorite,
      @NonNull ImageView ivDelete, @NonNull ImageView ivPlayPause, @NonNull ImageView ivShare,
      @NonNull TextView tvDuration, @NonNull TextView tvEndTime, @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.audioWave = audioWave;
    this.ivCancelFavorite = ivCancelFavorite;
    this.ivDelete = ivDelete;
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
  public static ItemSleepAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not turned into layout params
    // until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSleepAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only; it is attached with addView, and it
    // must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.F1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSleepAudioBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break exits with the failed one. If R.id.Cd is
    // missing, the five views before it are found and discarded, and the exception names R.id.Cd.
    missingId: {
      id = R.id.S0;
      AudioWaveTextureView audioWave = rootView.findViewById(id);
      if (audioWave == null) {
        break missingId;
      }

      id = R.id.K5;
      ImageView ivCancelFavorite = rootView.findViewById(id);
      if (ivCancelFavorite == null) {
        break missingId;
      }

      id = R.id.O5;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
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

      // rootView must itself be a ConstraintLayout for this cast to succeed.
      return new ItemSleepAudioBinding((ConstraintLayout) rootView, audioWave, ivCancelFavorite,
          ivDelete, ivPlayPause, ivShare, tvDuration, tvEndTime, tvStartTime);
    }
    // getResourceName converts the failed int id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
