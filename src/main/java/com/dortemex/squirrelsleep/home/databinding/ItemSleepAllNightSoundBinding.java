/*
 * Binds the ten child views of R.layout.E1, under a ConstraintLayout root, to final fields: a
 * SleepAllNightChartView, an AudioWaveTextureView, one ImageView, two TextViews and five plain
 * Views. Both inflate overloads build the tree and pass its root to bind. bind checks each lookup
 * in field order and either returns an instance holding all ten or throws, naming the first id
 * that has no view.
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
import com.dortemex.squirrelsleep.home.ui.report.chart.SleepAllNightChartView;
import com.dortemex.squirrelsleep.home.ui.view.AudioWaveTextureView;

public final class ItemSleepAllNightSoundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound as the concrete SleepAllNightChartView type, so the view with this id in the layout must
   * be of that class.
   */
  @NonNull
  public final SleepAllNightChartView allNightChart;

  /**
   * As with allNightChart, the view found for R.id.t1 must be an AudioWaveTextureView, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AudioWaveTextureView awtv;

  /**
   * This field and vForward, vPlayStart, vRewind and vTitleFront are plain View, so callers get
   * only View methods unless they cast.
   */
  @NonNull
  public final View bgPlaySound;

  @NonNull
  public final ImageView ivRvNoData;

  @NonNull
  public final TextView tvPlayTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vForward;

  @NonNull
  public final View vPlayStart;

  @NonNull
  public final View vRewind;

  @NonNull
  public final View vTitleFront;

  private ItemSleepAllNightSoundBinding(@NonNull ConstraintLayout rootView,
      @NonNull SleepAllNightChartView allNightChart, @NonNull AudioWaveTextureView awtv,
      @NonNull View bgPlaySound, @NonNull ImageView ivRvNoData, @NonNull TextView tvPlayTitle,
      @NonNull TextView tvTitle, @NonNull View vForward, @NonNull View vPlayStart,
      @NonNull View vRewind, @NonNull View vTitleFront) {
    this.rootView = rootView;
    this.allNightChart = allNightChart;
    this.awtv = awtv;
    this.bgPlaySound = bgPlaySound;
    this.ivRvNoData = ivRvNoData;
    this.tvPlayTitle = tvPlayTitle;
    this.tvTitle = tvTitle;
    this.vForward = vForward;
    this.vPlayStart = vPlayStart;
    this.vRewind = vRewind;
    this.vTitleFront = vTitleFront;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSleepAllNightSoundBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params at inflation, so its layout_ attributes
    // wait until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSleepAllNightSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params, with attachToParent false, and the root is added by
    // hand so that bind gets the root, not the parent. parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.E1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSleepAllNightSoundBinding bind(@NonNull View rootView) {
    int id;
    // Storing id before each lookup lets a break leave with the id that failed. For example, if
    // only R.id.Ng is absent, the first six lookups succeed and the exception names R.id.Ng, and
    // the last three ids are never searched.
    missingId: {
      id = R.id.u0;
      SleepAllNightChartView allNightChart = rootView.findViewById(id);
      if (allNightChart == null) {
        break missingId;
      }

      id = R.id.t1;
      AudioWaveTextureView awtv = rootView.findViewById(id);
      if (awtv == null) {
        break missingId;
      }

      id = R.id.F1;
      View bgPlaySound = rootView.findViewById(id);
      if (bgPlaySound == null) {
        break missingId;
      }

      id = R.id.u6;
      ImageView ivRvNoData = rootView.findViewById(id);
      if (ivRvNoData == null) {
        break missingId;
      }

      id = R.id.Se;
      TextView tvPlayTitle = rootView.findViewById(id);
      if (tvPlayTitle == null) {
        break missingId;
      }

      // R.id.Of is the same id that ItemSleepAiHelpBinding binds as tvTitle. The lookup is scoped
      // to rootView's tree, so the sharing does not matter here.
      id = R.id.Of;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.Ng;
      View vForward = rootView.findViewById(id);
      if (vForward == null) {
        break missingId;
      }

      id = R.id.Wg;
      View vPlayStart = rootView.findViewById(id);
      if (vPlayStart == null) {
        break missingId;
      }

      id = R.id.ah;
      View vRewind = rootView.findViewById(id);
      if (vRewind == null) {
        break missingId;
      }

      id = R.id.hh;
      View vTitleFront = rootView.findViewById(id);
      if (vTitleFront == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a ConstraintLayout.
      return new ItemSleepAllNightSoundBinding((ConstraintLayout) rootView, allNightChart, awtv,
          bgPlaySound, ivRvNoData, tvPlayTitle, tvTitle, vForward, vPlayStart, vRewind,
          vTitleFront);
    }
    // Only a break from the block reaches this point, so id is always the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
