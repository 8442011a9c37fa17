/*
 * Wraps a single-button message dialog: the root plus a cancel text, a view named line1 and a
 * message text. Either inflate path creates the tree from R.layout.W and defers to bind, so
 * binding rules are identical for fresh and existing trees.
 */
package com.dortemex.squirrelsleep.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dortemex.squirrelsleep.base.R;

public final class DialogFragmentOneMessageOneButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final View line1;

  @NonNull
  public final TextView tvMessage;

  private DialogFragmentOneMessageOneButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull View line1, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.line1 = line1;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentOneMessageOneButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Null parent, no attach: the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentOneMessageOneButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params; attaching happens solely through addView, which
    // throws NullPointerException when parent is null and attachToParent is true.
    View root = inflater.inflate(R.layout.W, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentOneMessageOneButtonBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Ids are checked as Q0, v3, P7; a missing Q0 breaks at once, so the message names Q0 and the
    // remaining lookups are skipped.
    missingId: {
      id = R.id.Q0;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.v3;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.P7;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout makes this cast throw ClassCastException.
      return new DialogFragmentOneMessageOneButtonBinding((ConstraintLayout) rootView, btnCancel,
          line1, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
