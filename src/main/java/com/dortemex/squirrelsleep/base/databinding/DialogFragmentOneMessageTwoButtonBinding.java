/*
 * Wraps a two-button message dialog: cancel and confirm texts, two views named line1 and line2,
 * and a message text, all under a ConstraintLayout root. Both inflate overloads create the tree
 * from R.layout.X and return the result of bind, which resolves the five children or throws on the
 * first absent one.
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

public final class DialogFragmentOneMessageTwoButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView tvMessage;

  private DialogFragmentOneMessageTwoButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm, @NonNull View line1,
      @NonNull View line2, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.line1 = line1;
    this.line2 = line2;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentOneMessageTwoButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Returns a detached root; with no parent the inflater makes no layout params for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentOneMessageTwoButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the explicit addView does it instead and throws
    // NullPointerException if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.X, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentOneMessageTwoButtonBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Order is Q0, R0, v3, w3, P7 with id set before each find; if only w3 is missing, three
    // lookups succeed and the break leaves id at w3, which the message then names.
    missingId: {
      id = R.id.Q0;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.R0;
      TextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.v3;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.w3;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.P7;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      // Cast throws ClassCastException if bind got a root that is not a ConstraintLayout.
      return new DialogFragmentOneMessageTwoButtonBinding((ConstraintLayout) rootView, btnCancel,
          btnConfirm, line1, line2, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
