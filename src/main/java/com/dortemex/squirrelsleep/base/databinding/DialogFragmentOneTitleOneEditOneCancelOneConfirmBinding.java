/*
 * Holds the views of a dialog with a title, an EditText input, cancel and confirm texts and two
 * views named line1 and line2. inflate builds the tree from R.layout.Y and passes the root to
 * bind, which resolves the six children in a fixed order and either returns the filled holder or
 * throws for the first one it cannot find.
 */
package com.dortemex.squirrelsleep.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dortemex.squirrelsleep.base.R;

public final class DialogFragmentOneTitleOneEditOneCancelOneConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView tvTitle;

  private DialogFragmentOneTitleOneEditOneCancelOneConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm, @NonNull EditText etInput,
      @NonNull View line1, @NonNull View line2, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.etInput = etInput;
    this.line1 = line1;
    this.line2 = line2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentOneTitleOneEditOneCancelOneConfirmBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent: nothing is attached and the root receives no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentOneTitleOneEditOneCancelOneConfirmBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches only through addView; a true attachToParent with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.Y, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentOneTitleOneEditOneCancelOneConfirmBinding bind(
      @NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Lookup order is Q0, R0, o2, v3, w3, R7; id always holds the id of the current lookup, so if
    // o2 cannot be found the error names o2 although Q0 and R0 were found.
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

      // findViewById is generic, so a view with this id that is not an EditText fails with
      // ClassCastException on assignment, not with the missing-view error.
      id = R.id.o2;
      EditText etInput = rootView.findViewById(id);
      if (etInput == null) {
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

      id = R.id.R7;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Cast throws ClassCastException unless the root is a ConstraintLayout.
      return new DialogFragmentOneTitleOneEditOneCancelOneConfirmBinding(
          (ConstraintLayout) rootView, btnCancel, btnConfirm, etInput, line1, line2, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
