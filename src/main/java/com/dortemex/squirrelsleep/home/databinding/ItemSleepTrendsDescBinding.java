/*
 * Binds an item layout holding a SleepTrendsView chart and a title TextView. inflate builds the
 * tree without letting the inflater attach it, then passes the root to bind. bind resolves the
 * chart, then the title. If either lookup returns null, it throws a NullPointerException that
 * names the missing resource.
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
import com.dortemex.squirrelsleep.home.ui.report.chart.SleepTrendsView;

public final class ItemSleepTrendsDescBinding implements ViewBinding {
  /**
   * Top of the bound tree and the value of getRoot(); bind casts to ConstraintLayout, so another
   * root type raises ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the custom chart view, so the lookup in bind fails with ClassCastException if the
   * view with that id has another class.
   */
  @NonNull
  public final SleepTrendsView chart;

  @NonNull
  public final TextView tvTitle;

  private ItemSleepTrendsDescBinding(@NonNull ConstraintLayout rootView,
      @NonNull SleepTrendsView chart, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.chart = chart;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSleepTrendsDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSleepTrendsDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the new root itself; inflate with true would return the
    // parent, which bind could not use as this layout's root.
    View root = inflater.inflate(R.layout.P1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The chart is looked up before the title. With a tree lacking both, only the chart's id is
   * reported, because the first null ends the block.
   */
  @NonNull
  public static ItemSleepTrendsDescBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.p2;
      // findViewById searches this view and its descendants, and the result is cast to the local's
      // declared type at assignment.
      SleepTrendsView chart = rootView.findViewById(id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.Of;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemSleepTrendsDescBinding((ConstraintLayout) rootView, chart, tvTitle);
    }
    // The id is converted to its resource name so the error message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
