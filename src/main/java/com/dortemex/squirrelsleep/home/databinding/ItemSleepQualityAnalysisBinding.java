/*
 * Gives callers typed, final access to one inflated item layout: a RecyclerView, a TextView and a
 * plain View. Both inflate methods build the tree from R.layout.H1, attach it only if asked, and
 * pass the root to bind. bind finds each required child and either builds the holder or throws,
 * naming the first child it could not find.
 */
package com.dortemex.squirrelsleep.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortemex.squirrelsleep.home.R;

public final class ItemSleepQualityAnalysisBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvSleepQualityAnalysis;

  @NonNull
  public final View vSleepQualityAnalysisFront;

  private ItemSleepQualityAnalysisBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rv, @NonNull TextView tvSleepQualityAnalysis,
      @NonNull View vSleepQualityAnalysisFront) {
    this.rootView = rootView;
    this.rv = rv;
    this.tvSleepQualityAnalysis = tvSleepQualityAnalysis;
    this.vSleepQualityAnalysisFront = vSleepQualityAnalysisFront;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSleepQualityAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSleepQualityAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater give the root the parent's layout
    // parameters, while the flag below alone decides whether it is attached.
    View root = inflater.inflate(R.layout.H1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSleepQualityAnalysisBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in 'id'.
    int id;
    missingId: {
      id = R.id.P9;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.qf;
      TextView tvSleepQualityAnalysis = rootView.findViewById(id);
      if (tvSleepQualityAnalysis == null) {
        break missingId;
      }

      id = R.id.bh;
      View vSleepQualityAnalysisFront = rootView.findViewById(id);
      if (vSleepQualityAnalysisFront == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException.
      return new ItemSleepQualityAnalysisBinding((ConstraintLayout) rootView, rv,
          tvSleepQualityAnalysis, vSleepQualityAnalysisFront);
    }
    // For example, if only the third child is absent, id still holds R.id.bh, and the message
    // carries that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
