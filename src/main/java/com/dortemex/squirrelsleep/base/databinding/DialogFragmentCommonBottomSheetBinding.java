/*
 * Holds direct references to the views of a bottom-sheet dialog layout. Both inflate overloads
 * build the tree from R.layout.T and end in bind, which looks up four required children by id and
 * returns them with the root; bind can also wrap a tree inflated elsewhere.
 */
package com.dortemex.squirrelsleep.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortemex.squirrelsleep.base.R;

public final class DialogFragmentCommonBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final RecyclerView rvSheet;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  private DialogFragmentCommonBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnConfirm, @NonNull RecyclerView rvSheet, @NonNull TextView tvTitle,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.rvSheet = rvSheet;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentCommonBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the inflater creates no layout params for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentCommonBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout params, and addView below does the
    // attaching, which throws NullPointerException if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.T, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentCommonBottomSheetBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id is set before each lookup, so a break leaves it on the view that failed: if R0 and K5
    // resolve but R7 does not, the error names R7.
    missingId: {
      id = R.id.R0;
      TextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.K5;
      RecyclerView rvSheet = rootView.findViewById(id);
      if (rvSheet == null) {
        break missingId;
      }

      id = R.id.R7;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.c8;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new DialogFragmentCommonBottomSheetBinding((ConstraintLayout) rootView, btnConfirm,
          rvSheet, tvTitle, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
