/*
 * Binds a SleepDistributionView, a TextView and a plain View from the R.layout.G1 tree, whose root
 * is a ConstraintLayout, to final fields. inflate builds the tree and calls bind, which finds the
 * three children in order and throws, naming the first id that is absent.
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
import com.dortemex.squirrelsleep.home.ui.report.chart.SleepDistributionView;

public final class ItemSleepDistributionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SleepDistributionView sleepDistribution;

  @NonNull
  public final TextView tvSleepTitle;

  /**
   * Typed as plain View, so callers get only View methods on it unless they cast.
   */
  @NonNull
  public final View vSleepScopeFront;

  private ItemSleepDistributionBinding(@NonNull ConstraintLayout rootView,
      @NonNull SleepDistributionView sleepDistribution, @NonNull TextView tvSleepTitle,
      @NonNull View vSleepScopeFront) {
    this.rootView = rootView;
    this.sleepDistribution = sleepDistribution;
    this.tvSleepTitle = tvSleepTitle;
    this.vSleepScopeFront = vSleepScopeFront;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSleepDistributionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSleepDistributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The root is added by hand, and parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.G1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSleepDistributionBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break carries the failed id out. If R.id.yf is absent,
    // sleepDistribution has already been found, and the exception names R.id.yf.
    missingId: {
      id = R.id.Ha;
      SleepDistributionView sleepDistribution = rootView.findViewById(id);
      if (sleepDistribution == null) {
        break missingId;
      }

      id = R.id.yf;
      TextView tvSleepTitle = rootView.findViewById(id);
      if (tvSleepTitle == null) {
        break missingId;
      }

      id = R.id.dh;
      View vSleepScopeFront = rootView.findViewById(id);
      if (vSleepScopeFront == null) {
        break missingId;
      }

      // The cast needs rootView itself to be a ConstraintLayout.
      return new ItemSleepDistributionBinding((ConstraintLayout) rootView, sleepDistribution,
          tvSleepTitle, vSleepScopeFront);
    }
    // Reached only by a break, with id still holding the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
