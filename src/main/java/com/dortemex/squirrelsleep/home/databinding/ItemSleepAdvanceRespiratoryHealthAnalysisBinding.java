/*
 * Binds the fourteen child views of R.layout.C1 to final, typed fields under a ConstraintLayout
 * root: a SleepBlockDegreeView, a SleepSnoringAreaDistributionView, nine TextViews and three plain
 * Views. inflate builds the tree and delegates to bind, and bind also accepts a view tree that
 * already exists. Lookups are checked one at a time in field order, and the first one that fails
 * stops binding with an exception that names its id.
 */
package com.dortemex.squirrelsleep.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dortemex.squirrelsleep.home.R;
import com.dortemex.squirrelsleep.home.ui.report.chart.SleepBlockDegreeView;
import com.dortemex.squirrelsleep.home.ui.report.chart.SleepSnoringAreaDistributionView;

public final class ItemSleepAdvanceRespiratoryHealthAnalysisBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns this same instance on every call.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SleepBlockDegreeView sbdv;

  @NonNull
  public final TextView tvAllSnoringDegree;

  @NonNull
  public final TextView tvAverageDegree;

  @NonNull
  public final TextView tvBlockDegree;

  @NonNull
  public final TextView tvNumAllSnoringDegree;

  @NonNull
  public final TextView tvNumAverageDegree;

  @NonNull
  public final TextView tvNumSnoringDegree;

  @NonNull
  public final TextView tvRespiratory;

  @NonNull
  public final TextView tvSleepSnore;

  @NonNull
  public final TextView tvSnoringDegree;

  /**
   * This field and the other two ending in Front are typed as plain View, so callers get only View
   * methods on them unless they cast.
   */
  @NonNull
  public final View vBlockDegreeFront;

  @NonNull
  public final SleepSnoringAreaDistributionView vRespiratoryDistribution;

  @NonNull
  public final View vRespiratoryFront;

  @NonNull
  public final View vSleepSnoreFront;

  /**
   * Private, so bind is the only way to build an instance, and every argument has passed its null
   * check before it is stored.
   */
  private ItemSleepAdvanceRespiratoryHealthAnalysisBinding(@NonNull ConstraintLayout rootView,
      @NonNull SleepBlockDegreeView sbdv, @NonNull TextView tvAllSnoringDegree,
      @NonNull TextView tvAverageDegree, @NonNull TextView tvBlockDegree,
      @NonNull TextView tvNumAllSnoringDegree, @NonNull TextView tvNumAverageDegree,
      @NonNull TextView tvNumSnoringDegree, @NonNull TextView tvRespiratory,
      @NonNull TextView tvSleepSnore, @NonNull TextView tvSnoringDegree,
      @NonNull View vBlockDegreeFront,
      @NonNull SleepSnoringAreaDistributionView vRespiratoryDistribution,
      @NonNull View vRespiratoryFront, @NonNull View vSleepSnoreFront) {
    this.rootView = rootView;
    this.sbdv = sbdv;
    this.tvAllSnoringDegree = tvAllSnoringDegree;
    this.tvAverageDegree = tvAverageDegree;
    this.tvBlockDegree = tvBlockDegree;
    this.tvNumAllSnoringDegree = tvNumAllSnoringDegree;
    this.tvNumAverageDegree = tvNumAverageDegree;
    this.tvNumSnoringDegree = tvNumSnoringDegree;
    this.tvRespiratory = tvRespiratory;
    this.tvSleepSnore = tvSleepSnore;
    this.tvSnoringDegree = tvSnoringDegree;
    this.vBlockDegreeFront = vBlockDegreeFront;
    this.vRespiratoryDistribution = vRespiratoryDistribution;
    this.vRespiratoryFront = vRespiratoryFront;
    this.vSleepSnoreFront = vSleepSnoreFront;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSleepAdvanceRespiratoryHealthAnalysisBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into layout params at
    // inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSleepAdvanceRespiratoryHealthAnalysisBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to generate layout params, and attaching is left to the explicit
    // addView so that bind always gets the inflated root. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.C1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSleepAdvanceRespiratoryHealthAnalysisBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id before it searches, so after a break id holds the failed one. For
    // example, if R.id.Ae is absent but all earlier ids are present, the exception names R.id.Ae,
    // and later ids are never checked.
    missingId: {
      id = R.id.ba;
      // findViewById searches rootView and its descendants and returns the first match. The result
      // is cast to the local's declared type, so a view with this id but another class fails with
      // ClassCastException, not the missing-view error.
      SleepBlockDegreeView sbdv = rootView.findViewById(id);
      if (sbdv == null) {
        break missingId;
      }

      id = R.id.Hc;
      TextView tvAllSnoringDegree = rootView.findViewById(id);
      if (tvAllSnoringDegree == null) {
        break missingId;
      }

      id = R.id.Pc;
      TextView tvAverageDegree = rootView.findViewById(id);
      if (tvAverageDegree == null) {
        break missingId;
      }

      id = R.id.Vc;
      TextView tvBlockDegree = rootView.findViewById(id);
      if (tvBlockDegree == null) {
        break missingId;
      }

      id = R.id.ze;
      TextView tvNumAllSnoringDegree = rootView.findViewById(id);
      if (tvNumAllSnoringDegree == null) {
        break missingId;
      }

      id = R.id.Ae;
      TextView tvNumAverageDegree = rootView.findViewById(id);
      if (tvNumAverageDegree == null) {
        break missingId;
      }

      id = R.id.Be;
      TextView tvNumSnoringDegree = rootView.findViewById(id);
      if (tvNumSnoringDegree == null) {
        break missingId;
      }

      id = R.id.df;
      TextView tvRespiratory = rootView.findViewById(id);
      if (tvRespiratory == null) {
        break missingId;
      }

      id = R.id.wf;
      TextView tvSleepSnore = rootView.findViewById(id);
      if (tvSleepSnore == null) {
        break missingId;
      }

      id = R.id.Bf;
      TextView tvSnoringDegree = rootView.findViewById(id);
      if (tvSnoringDegree == null) {
        break missingId;
      }

      id = R.id.Ig;
      View vBlockDegreeFront = rootView.findViewById(id);
      if (vBlockDegreeFront == null) {
        break missingId;
      }

      id = R.id.Yg;
      SleepSnoringAreaDistributionView vRespiratoryDistribution = rootView.findViewById(id);
      if (vRespiratoryDistribution == null) {
        break missingId;
      }

      id = R.id.Zg;
      View vRespiratoryFront = rootView.findViewById(id);
      if (vRespiratoryFront == null) {
        break missingId;
      }

      id = R.id.eh;
      View vSleepSnoreFront = rootView.findViewById(id);
      if (vSleepSnoreFront == null) {
        break missingId;
      }

      // rootView is cast as a whole, so the bound view itself must be a ConstraintLayout.
      return new ItemSleepAdvanceRespiratoryHealthAnalysisBinding((ConstraintLayout) rootView, sbdv,
          tvAllSnoringDegree, tvAverageDegree, tvBlockDegree, tvNumAllSnoringDegree,
          tvNumAverageDegree, tvNumSnoringDegree, tvRespiratory, tvSleepSnore, tvSnoringDegree,
          vBlockDegreeFront, vRespiratoryDistribution, vRespiratoryFront, vSleepSnoreFront);
    }
    // Reached only through a break. getResourceName turns the int held in id at that moment into
    // its resource name, which callers can read from getMessage of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
