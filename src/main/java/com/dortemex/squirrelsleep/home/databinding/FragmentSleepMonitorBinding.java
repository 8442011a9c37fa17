/*
 * Binds layout R.layout.d1 to a holder of twenty-five typed child views plus its ConstraintLayout
 * root. inflate builds the tree and passes the root to bind. bind runs one findViewById per field
 * in a fixed order and builds the holder only when every lookup has succeeded. The first missing
 * view stops the search and ends in a NullPointerException naming its id, so later ids are not
 * checked and a partial binding is never returned. The fields are public and final, set once by
 * the private constructor, and refer to the views inside the same tree that getRoot returns.
 */
package com.dortemex.squirrelsleep.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.dortemex.squirrelsleep.base.view.GradientView;
import com.dortemex.squirrelsleep.base.view.SlideLockView;
import com.dortemex.squirrelsleep.home.R;
import com.dortemex.squirrelsleep.home.ui.view.WaveMusicView;

/**
 * 正在监测的界面
 *
 * Use the {@link FragmentSleepMonitorBinding#inflate} static method to
 * create a new instance of this binding class.
 */
public final class FragmentSleepMonitorBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same view that bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as AppCompatImageView, not ImageView, so the view under R.id.A1 in this layout must
   * be an AppCompatImageView or a subclass of it.
   */
  @NonNull
  public final AppCompatImageView bgClipSky;

  /**
   * Group is the ConstraintLayout helper that applies visibility and elevation to the views it
   * references. Hiding gMusic or gNoMusic hides those referenced views, not a subtree.
   */
  @NonNull
  public final Group gMusic;

  @NonNull
  public final Group gNoMusic;

  /**
   * GradientView, SlideLockView and WaveMusicView are this program's own view classes. Each lookup
   * needs the view in the layout to be that class or a subclass.
   */
  @NonNull
  public final GradientView gvMusic;

  @NonNull
  public final ImageView imgBed;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivMusic;

  @NonNull
  public final ImageView ivPermissionRecord;

  @NonNull
  public final ImageView lockBtn;

  @NonNull
  public final SlideLockView slideView;

  @NonNull
  public final TextView tvAlarmState;

  @NonNull
  public final TextView tvAmbientSounds;

  @NonNull
  public final TextView tvCatch;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMusic;

  @NonNull
  public final TextView tvNoMusic;

  @NonNull
  public final TextView tvNowTime;

  @NonNull
  public final TextView tvSleepMoreMin;

  @NonNull
  public final TextView tvSlide;

  @NonNull
  public final ImageView vForward;

  /**
   * Typed as plain View, so any view class placed under R.id.Sg matches. The same holds for
   * vMusic.
   */
  @NonNull
  public final View vMask;

  @NonNull
  public final View vMusic;

  @NonNull
  public final ImageView vPause;

  @NonNull
  public final ImageView vRewind;

  @NonNull
  public final WaveMusicView wmvMusic;

  /**
   * The parameters run in the same order as the lookups in bind. The call at the end of bind must
   * pass them in this order, because most neighbours share a type and a swap would still compile.
   */
  private FragmentSleepMonitorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bgClipSky, @NonNull Group gMusic, @NonNull Group gNoMusic,
      @NonNull GradientView gvMusic, @NonNull ImageView imgBed, @NonNull ImageView ivMenu,
      @NonNull ImageView ivMusic, @NonNull ImageView ivPermissionRecord,
      @NonNull ImageView lockBtn, @NonNull SlideLockView slideView, @NonNull TextView tvAlarmState,
      @NonNull TextView tvAmbientSounds, @NonNull TextView tvCatch, @NonNull TextView tvDate,
      @NonNull TextView tvMusic, @NonNull TextView tvNoMusic, @NonNull TextView tvNowTime,
      @NonNull TextView tvSleepMoreMin, @NonNull TextView tvSlide, @NonNull ImageView vForward,
      @NonNull View vMask, @NonNull View vMusic, @NonNull ImageView vPause,
      @NonNull ImageView vRewind, @NonNull WaveMusicView wmvMusic) {
    this.rootView = rootView;
    this.bgClipSky = bgClipSky;
    this.gMusic = gMusic;
    this.gNoMusic = gNoMusic;
    this.gvMusic = gvMusic;
    this.imgBed = imgBed;
    this.ivMenu = ivMenu;
    this.ivMusic = ivMusic;
    this.ivPermissionRecord = ivPermissionRecord;
    this.lockBtn = lockBtn;
    this.slideView = slideView;
    this.tvAlarmState = tvAlarmState;
    this.tvAmbientSounds = tvAmbientSounds;
    this.tvCatch = tvCatch;
    this.tvDate = tvDate;
    this.tvMusic = tvMusic;
    this.tvNoMusic = tvNoMusic;
    this.tvNowTime = tvNowTime;
    this.tvSleepMoreMin = tvSleepMoreMin;
    this.tvSlide = tvSlide;
    this.vForward = vForward;
    this.vMask = vMask;
    this.vMusic = vMusic;
    this.vPause = vPause;
    this.vRewind = vRewind;
    this.wmvMusic = wmvMusic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSleepMonitorBinding inflate(@NonNull LayoutInflater inflater) {
    // The same as passing a null parent with attachToParent false: the root is detached and has no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSleepMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that inflate returns the layout root rather than parent,
    // while parent still supplies layout params. The view is attached by hand below. This needs a
    // non-null parent when attachToParent is true, otherwise addView throws NullPointerException.
    View root = inflater.inflate(R.layout.d1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the detached or just-attached root. Either way it searches only this root's
    // subtree.
    return bind(root);
  }

  @NonNull
  public static FragmentSleepMonitorBinding bind(@NonNull View rootView) {
    // Any missing view jumps to the error below.
    int id;
    missingId: {
      // Each step stores the id in id before the lookup. On a break, id names the view that was
      // missing.
      id = R.id.A1;
      // findViewById is generic, so assigning its result inserts a cast. A view that exists under
      // this id but has a different class throws ClassCastException, not the missing-view message.
      AppCompatImageView bgClipSky = rootView.findViewById(id);
      if (bgClipSky == null) {
        break missingId;
      }

      id = R.id.y4;
      Group gMusic = rootView.findViewById(id);
      if (gMusic == null) {
        break missingId;
      }

      id = R.id.A4;
      Group gNoMusic = rootView.findViewById(id);
      if (gNoMusic == null) {
        break missingId;
      }

      id = R.id.L4;
      GradientView gvMusic = rootView.findViewById(id);
      if (gvMusic == null) {
        break missingId;
      }

      id = R.id.e5;
      ImageView imgBed = rootView.findViewById(id);
      if (imgBed == null) {
        break missingId;
      }

      id = R.id.e6;
      ImageView ivMenu = rootView.findViewById(id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.g6;
      ImageView ivMusic = rootView.findViewById(id);
      if (ivMusic == null) {
        break missingId;
      }

      id = R.id.i6;
      ImageView ivPermissionRecord = rootView.findViewById(id);
      if (ivPermissionRecord == null) {
        break missingId;
      }

      id = R.id.d7;
      ImageView lockBtn = rootView.findViewById(id);
      if (lockBtn == null) {
        break missingId;
      }

      id = R.id.Ja;
      SlideLockView slideView = rootView.findViewById(id);
      if (slideView == null) {
        break missingId;
      }

      id = R.id.Cc;
      TextView tvAlarmState = rootView.findViewById(id);
      if (tvAlarmState == null) {
        break missingId;
      }

      id = R.id.Ic;
      TextView tvAmbientSounds = rootView.findViewById(id);
      if (tvAmbientSounds == null) {
        break missingId;
      }

      id = R.id.md;
      TextView tvCatch = rootView.findViewById(id);
      if (tvCatch == null) {
        break missingId;
      }

      id = R.id.Bd;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.ie;
      TextView tvMusic = rootView.findViewById(id);
      if (tvMusic == null) {
        break missingId;
      }

      id = R.id.ue;
      TextView tvNoMusic = rootView.findViewById(id);
      if (tvNoMusic == null) {
        break missingId;
      }

      id = R.id.ye;
      TextView tvNowTime = rootView.findViewById(id);
      if (tvNowTime == null) {
        break missingId;
      }

      id = R.id.pf;
      TextView tvSleepMoreMin = rootView.findViewById(id);
      if (tvSleepMoreMin == null) {
        break missingId;
      }

      id = R.id.Af;
      TextView tvSlide = rootView.findViewById(id);
      if (tvSlide == null) {
        break missingId;
      }

      id = R.id.Ng;
      ImageView vForward = rootView.findViewById(id);
      if (vForward == null) {
        break missingId;
      }

      id = R.id.Sg;
      View vMask = rootView.findViewById(id);
      if (vMask == null) {
        break missingId;
      }

      id = R.id.Tg;
      View vMusic = rootView.findViewById(id);
      if (vMusic == null) {
        break missingId;
      }

      id = R.id.Vg;
      ImageView vPause = rootView.findViewById(id);
      if (vPause == null) {
        break missingId;
      }

      id = R.id.ah;
      ImageView vRewind = rootView.findViewById(id);
      if (vRewind == null) {
        break missingId;
      }

      id = R.id.th;
      WaveMusicView wmvMusic = rootView.findViewById(id);
      if (wmvMusic == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups returned non-null. The ConstraintLayout cast
      // fails with ClassCastException if the layout root is another type.
      return new FragmentSleepMonitorBinding((ConstraintLayout) rootView, bgClipSky, gMusic,
          gNoMusic, gvMusic, imgBed, ivMenu, ivMusic, ivPermissionRecord, lockBtn, slideView,
          tvAlarmState, tvAmbientSounds, tvCatch, tvDate, tvMusic, tvNoMusic, tvNowTime,
          tvSleepMoreMin, tvSlide, vForward, vMask, vMusic, vPause, vRewind, wmvMusic);
    }
    // The resource name gives the message a readable name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
