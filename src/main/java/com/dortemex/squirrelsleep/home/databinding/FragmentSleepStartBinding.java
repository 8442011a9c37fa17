/*
 * Binds layout R.layout.f1 to a holder of eight typed child views plus its ConstraintLayout root.
 * inflate builds the tree and passes the root to bind. bind looks the views up one by one in a
 * fixed order and constructs the holder only after all are found. The first missing id stops the
 * search with a NullPointerException naming it, so a partial binding is never returned.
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

/**
 * 开始睡眠界面
 *
 * Use the {@link FragmentSleepStartBinding#inflate} static method to
 * create a new instance of this binding class.
 */
public final class FragmentSleepStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Plain ImageView here, so any ImageView subclass under R.id.A1 in this layout matches.
   */
  @NonNull
  public final ImageView bgClipSky;

  /**
   * Typed as View, so the view under R.id.E1 may be of any class.
   */
  @NonNull
  public final View bgMask;

  @NonNull
  public final ImageView ivAlarm;

  @NonNull
  public final ImageView ivShowAlarm;

  @NonNull
  public final TextView tvAccelerate;

  @NonNull
  public final TextView tvAlarmPrompt;

  @NonNull
  public final TextView tvNoAlarm;

  /**
   * Declared as ImageView despite its prefix. The view under R.id.Ef must be an ImageView or
   * subclass, or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView tvStartSleep;

  /**
   * Private. Arguments arrive in lookup order from bind, and several share a type, so reordering
   * them would still compile.
   */
  private FragmentSleepStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgClipSky, @NonNull View bgMask, @NonNull ImageView ivAlarm,
      @NonNull ImageView ivShowAlarm, @NonNull TextView tvAccelerate,
      @NonNull TextView tvAlarmPrompt, @NonNull TextView tvNoAlarm,
      @NonNull ImageView tvStartSleep) {
    this.rootView = rootView;
    this.bgClipSky = bgClipSky;
    this.bgMask = bgMask;
    this.ivAlarm = ivAlarm;
    this.ivShowAlarm = ivShowAlarm;
    this.tvAccelerate = tvAccelerate;
    this.tvAlarmPrompt = tvAlarmPrompt;
    this.tvNoAlarm = tvNoAlarm;
    this.tvStartSleep = tvStartSleep;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSleepStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSleepStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is called with attachToRoot false so that it returns the layout root, not parent.
    // When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.f1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSleepStartBinding bind(@NonNull View rootView) {
    // Any missing view jumps to the error below.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it naming the view that was not found.
      id = R.id.A1;
      // The typed assignment casts the generic result. A view of the wrong class under this id
      // throws ClassCastException instead of the missing-view error.
      ImageView bgClipSky = rootView.findViewById(id);
      if (bgClipSky == null) {
        break missingId;
      }

      id = R.id.E1;
      View bgMask = rootView.findViewById(id);
      if (bgMask == null) {
        break missingId;
      }

      id = R.id.u5;
      ImageView ivAlarm = rootView.findViewById(id);
      if (ivAlarm == null) {
        break missingId;
      }

      id = R.id.y6;
      ImageView ivShowAlarm = rootView.findViewById(id);
      if (ivShowAlarm == null) {
        break missingId;
      }

      id = R.id.uc;
      TextView tvAccelerate = rootView.findViewById(id);
      if (tvAccelerate == null) {
        break missingId;
      }

      id = R.id.zc;
      TextView tvAlarmPrompt = rootView.findViewById(id);
      if (tvAlarmPrompt == null) {
        break missingId;
      }

      id = R.id.te;
      TextView tvNoAlarm = rootView.findViewById(id);
      if (tvNoAlarm == null) {
        break missingId;
      }

      id = R.id.Ef;
      ImageView tvStartSleep = rootView.findViewById(id);
      if (tvStartSleep == null) {
        break missingId;
      }

      // Runs only after all eight lookups succeed. The root cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new FragmentSleepStartBinding((ConstraintLayout) rootView, bgClipSky, bgMask, ivAlarm,
          ivShowAlarm, tvAccelerate, tvAlarmPrompt, tvNoAlarm, tvStartSleep);
    }
    // id is the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
