/*
 * Binds the R.layout.D1 tree, with a ConstraintLayout root, to final fields for one ImageView and
 * four TextViews. Either inflate overload builds the tree and calls bind, which looks up the
 * children in field order and throws on the first one that is absent.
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

public final class ItemSleepAiHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView despite its name, so only TextView methods are available on it without a
   * cast.
   */
  @NonNull
  public final TextView btnReview;

  @NonNull
  public final ImageView ivRobot;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvTitle;

  private ItemSleepAiHelpBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnReview,
      @NonNull ImageView ivRobot, @NonNull TextView tvContent, @NonNull TextView tvHistory,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnReview = btnReview;
    this.ivRobot = ivRobot;
    this.tvContent = tvContent;
    this.tvHistory = tvHistory;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSleepAiHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSleepAiHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; it is attached through addView below, and it must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.D1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSleepAiHelpBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break carries the failed id out of the block. If
    // R.id.Vd is missing, btnReview, ivRobot and tvContent have already been found, and the
    // message names R.id.Vd.
    missingId: {
      id = R.id.b2;
      TextView btnReview = rootView.findViewById(id);
      if (btnReview == null) {
        break missingId;
      }

      id = R.id.t6;
      ImageView ivRobot = rootView.findViewById(id);
      if (ivRobot == null) {
        break missingId;
      }

      id = R.id.yd;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.Vd;
      TextView tvHistory = rootView.findViewById(id);
      if (tvHistory == null) {
        break missingId;
      }

      // R.id.Of is also the id that ItemSleepAllNightSoundBinding binds as its tvTitle. The search
      // covers only rootView's own tree, so the two layouts do not clash.
      id = R.id.Of;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires the bound root itself to be a ConstraintLayout, or the cast throws
      // ClassCastException.
      return new ItemSleepAiHelpBinding((ConstraintLayout) rootView, btnReview, ivRobot, tvContent,
          tvHistory, tvTitle);
    }
    // Only a break reaches here; the resource name of id makes the NullPointerException message
    // point to the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
