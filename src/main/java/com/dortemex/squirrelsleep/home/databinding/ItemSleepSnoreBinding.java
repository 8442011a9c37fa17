/*
 * Gives callers typed, final access to an inflated item's SleepSnoreView, TextView and plain View.
 * Both inflate overloads build the tree from R.layout.L1 and end in bind. bind resolves the three
 * children in order and either builds the holder or throws, naming the first absent id.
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
import com.dortemex.squirrelsleep.home.ui.report.chart.SleepSnoreView;

public final class ItemSleepSnoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SleepSnoreView ssv;

  @NonNull
  public final TextView tvSleepSnore;

  @NonNull
  public final View vSleepSnoreFront;

  private ItemSleepSnoreBinding(@NonNull ConstraintLayout rootView, @NonNull SleepSnoreView ssv,
      @NonNull TextView tvSleepSnore, @NonNull View vSleepSnoreFront) {
    this.rootView = rootView;
    this.ssv = ssv;
    this.tvSleepSnore = tvSleepSnore;
    this.vSleepSnoreFront = vSleepSnoreFront;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSleepSnoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSleepSnoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.L1, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSleepSnoreBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in 'id'.
    int id;
    missingId: {
      id = R.id.ab;
      // The assignment casts to SleepSnoreView, so a view of another class under this id throws
      // ClassCastException instead of reaching the null check.
      SleepSnoreView ssv = rootView.findViewById(id);
      if (ssv == null) {
        break missingId;
      }

      id = R.id.wf;
      TextView tvSleepSnore = rootView.findViewById(id);
      if (tvSleepSnore == null) {
        break missingId;
      }

      id = R.id.eh;
      View vSleepSnoreFront = rootView.findViewById(id);
      if (vSleepSnoreFront == null) {
        break missingId;
      }

      // Requires the layout's root to be a ConstraintLayout.
      return new ItemSleepSnoreBinding((ConstraintLayout) rootView, ssv, tvSleepSnore,
          vSleepSnoreFront);
    }
    // For example, if the first two children exist but the last does not, id is R.id.eh and the
    // message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
