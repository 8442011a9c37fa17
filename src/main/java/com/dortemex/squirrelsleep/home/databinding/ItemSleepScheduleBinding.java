/*
 * Gives callers typed, final access to an inflated item layout whose fourteen required children
 * are nine TextViews, four plain Views and one ProgressRingWithData. By name, the fields form
 * three parallel groups of content text, front View and reference text, plus a chart, an analysis
 * text pair, and a heading with its own front View. The inflate overloads build the tree from
 * R.layout.J1 and always finish in bind. bind checks every child in field order and either calls
 * the private constructor or throws for the first absent id.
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
import com.dortemex.squirrelsleep.home.ui.report.chart.ProgressRingWithData;

public final class ItemSleepScheduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView awakeSleepContent;

  @NonNull
  public final View awakeSleepFront;

  @NonNull
  public final TextView awakeSleepReference;

  @NonNull
  public final TextView deepSleepContent;

  @NonNull
  public final View deepSleepFront;

  @NonNull
  public final TextView deepSleepReference;

  @NonNull
  public final TextView lightSleepContent;

  @NonNull
  public final View lightSleepFront;

  @NonNull
  public final TextView lightSleepReference;

  @NonNull
  public final ProgressRingWithData prwdChart;

  @NonNull
  public final TextView tvAnalysis;

  @NonNull
  public final TextView tvAnalysisContent;

  @NonNull
  public final TextView tvSleepSchedule;

  @NonNull
  public final View vSleepScheduleFront;

  /**
   * Takes all fourteen views in field order; bind is its only caller, so every argument has
   * already been checked for null.
   */
  private ItemSleepScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView awakeSleepContent, @NonNull View awakeSleepFront,
      @NonNull TextView awakeSleepReference, @NonNull TextView deepSleepContent,
      @NonNull View deepSleepFront, @NonNull TextView deepSleepReference,
      @NonNull TextView lightSleepContent, @NonNull View lightSleepFront,
      @NonNull TextView lightSleepReference, @NonNull ProgressRingWithData prwdChart,
      @NonNull TextView tvAnalysis, @NonNull TextView tvAnalysisContent,
      @NonNull TextView tvSleepSchedule, @NonNull View vSleepScheduleFront) {
    this.rootView = rootView;
    this.awakeSleepContent = awakeSleepContent;
    this.awakeSleepFront = awakeSleepFront;
    this.awakeSleepReference = awakeSleepReference;
    this.deepSleepContent = deepSleepContent;
    this.deepSleepFront = deepSleepFront;
    this.deepSleepReference = deepSleepReference;
    this.lightSleepContent = lightSleepContent;
    this.lightSleepFront = lightSleepFront;
    this.lightSleepReference = lightSleepReference;
    this.prwdChart = prwdChart;
    this.tvAnalysis = tvAnalysis;
    this.tvAnalysisContent = tvAnalysisContent;
    this.tvSleepSchedule = tvSleepSchedule;
    this.vSleepScheduleFront = vSleepScheduleFront;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSleepScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root stays detached until the
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSleepScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout parameters here; adding the root happens in
    // the next step, so both paths end in the same bind call.
    View root = inflater.inflate(R.layout.J1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSleepScheduleBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in 'id'.
    int id;
    missingId: {
      // Each lookup searches rootView and its descendants; if an id appears more than once, only
      // the first match found is bound.
      id = R.id.q1;
      TextView awakeSleepContent = rootView.findViewById(id);
      if (awakeSleepContent == null) {
        break missingId;
      }

      id = R.id.r1;
      View awakeSleepFront = rootView.findViewById(id);
      if (awakeSleepFront == null) {
        break missingId;
      }

      id = R.id.s1;
      TextView awakeSleepReference = rootView.findViewById(id);
      if (awakeSleepReference == null) {
        break missingId;
      }

      id = R.id.V2;
      TextView deepSleepContent = rootView.findViewById(id);
      if (deepSleepContent == null) {
        break missingId;
      }

      id = R.id.W2;
      View deepSleepFront = rootView.findViewById(id);
      if (deepSleepFront == null) {
        break missingId;
      }

      id = R.id.X2;
      TextView deepSleepReference = rootView.findViewById(id);
      if (deepSleepReference == null) {
        break missingId;
      }

      id = R.id.O6;
      TextView lightSleepContent = rootView.findViewById(id);
      if (lightSleepContent == null) {
        break missingId;
      }

      id = R.id.P6;
      View lightSleepFront = rootView.findViewById(id);
      if (lightSleepFront == null) {
        break missingId;
      }

      id = R.id.Q6;
      TextView lightSleepReference = rootView.findViewById(id);
      if (lightSleepReference == null) {
        break missingId;
      }

      id = R.id.p9;
      // The declared type is the chart class, so a view of another class under this id throws
      // ClassCastException at this assignment instead of producing the missing-view error.
      ProgressRingWithData prwdChart = rootView.findViewById(id);
      if (prwdChart == null) {
        break missingId;
      }

      id = R.id.Jc;
      TextView tvAnalysis = rootView.findViewById(id);
      if (tvAnalysis == null) {
        break missingId;
      }

      id = R.id.Kc;
      TextView tvAnalysisContent = rootView.findViewById(id);
      if (tvAnalysisContent == null) {
        break missingId;
      }

      id = R.id.sf;
      TextView tvSleepSchedule = rootView.findViewById(id);
      if (tvSleepSchedule == null) {
        break missingId;
      }

      id = R.id.ch;
      View vSleepScheduleFront = rootView.findViewById(id);
      if (vSleepScheduleFront == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the root cast demands a ConstraintLayout.
      return new ItemSleepScheduleBinding((ConstraintLayout) rootView, awakeSleepContent,
          awakeSleepFront, awakeSleepReference, deepSleepContent, deepSleepFront,
          deepSleepReference, lightSleepContent, lightSleepFront, lightSleepReference, prwdChart,
          tvAnalysis, tvAnalysisContent, tvSleepSchedule, vSleepScheduleFront);
    }
    // For example, a layout lacking only the chart leaves id at R.id.p9, because the nine lookups
    // before it succeeded, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended with concat, so callers see which child the layout lacks
    // instead of hitting a null dereference later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
