/*
 * Gathers nine required children of the tree built from R.layout.w0 into typed, final fields.
 * Either inflate overload creates the tree and passes it to bind. bind can also wrap a tree
 * inflated elsewhere. bind looks up each id in a fixed order, throws at the first absent view with
 * its resource name, and otherwise calls the private constructor. getRoot then returns the same
 * ConstraintLayout that was passed to bind.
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

public final class DialogFragmentMusicPlayBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMusic;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final ImageView ivTimeNotSet;

  @NonNull
  public final TextView tvMusicType;

  @NonNull
  public final TextView tvMusicType2;

  @NonNull
  public final TextView tvTimeSet;

  @NonNull
  public final View vHotArea;

  @NonNull
  public final View vLine;

  /**
   * Private, so every instance comes from bind with all nine children already checked for null.
   */
  private DialogFragmentMusicPlayBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivMusic, @NonNull ImageView ivPlayPause,
      @NonNull ImageView ivTimeNotSet, @NonNull TextView tvMusicType,
      @NonNull TextView tvMusicType2, @NonNull TextView tvTimeSet, @NonNull View vHotArea,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivMusic = ivMusic;
    this.ivPlayPause = ivPlayPause;
    this.ivTimeNotSet = ivTimeNotSet;
    this.tvMusicType = tvMusicType;
    this.tvMusicType2 = tvMusicType2;
    this.tvTimeSet = tvTimeSet;
    this.vHotArea = vHotArea;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentMusicPlayBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentMusicPlayBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach, so the parent only supplies layout params; attachment happens
    // through addView, and only when attachToParent is true, in which case parent must not be
    // null.
    View root = inflater.inflate(R.layout.w0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentMusicPlayBarBinding bind(@NonNull View rootView) {
    // Find each required child in turn; on the first missing one, break out with its id.
    int id;
    missingId: {
      // R.id.L5 is also the ivClose id in the weight selector binding; since findViewById searches
      // only rootView's own tree, the shared id resolves to this layout's view.
      id = R.id.L5;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.g6;
      ImageView ivMusic = rootView.findViewById(id);
      if (ivMusic == null) {
        break missingId;
      }

      id = R.id.m6;
      ImageView ivPlayPause = rootView.findViewById(id);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.C6;
      ImageView ivTimeNotSet = rootView.findViewById(id);
      if (ivTimeNotSet == null) {
        break missingId;
      }

      id = R.id.ne;
      TextView tvMusicType = rootView.findViewById(id);
      if (tvMusicType == null) {
        break missingId;
      }

      id = R.id.oe;
      TextView tvMusicType2 = rootView.findViewById(id);
      if (tvMusicType2 == null) {
        break missingId;
      }

      // R.id.Nf is shared with tvTimeSet in the music description binding, for the same reason as
      // the close button.
      id = R.id.Nf;
      TextView tvTimeSet = rootView.findViewById(id);
      if (tvTimeSet == null) {
        break missingId;
      }

      id = R.id.Pg;
      View vHotArea = rootView.findViewById(id);
      if (vHotArea == null) {
        break missingId;
      }

      id = R.id.Qg;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; otherwise ClassCastException is
      // thrown after all lookups have succeeded.
      return new DialogFragmentMusicPlayBarBinding((ConstraintLayout) rootView, ivClose, ivMusic,
          ivPlayPause, ivTimeNotSet, tvMusicType, tvMusicType2, tvTimeSet, vHotArea, vLine);
    }
    // If R.id.L5 and R.id.g6 are found but R.id.m6 is not, id is m6 here, and the exception names
    // only that first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
