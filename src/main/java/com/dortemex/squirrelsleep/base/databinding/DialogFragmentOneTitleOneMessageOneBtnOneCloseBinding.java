/*
 * Binds a dialog layout with a close image, a button text, a message and a title. inflate creates
 * the tree from R.layout.Z and always finishes in bind, which resolves the four children by id and
 * either returns them with the root or throws for the first missing one.
 */
package com.dortemex.squirrelsleep.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dortemex.squirrelsleep.base.R;

public final class DialogFragmentOneTitleOneMessageOneBtnOneCloseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private DialogFragmentOneTitleOneMessageOneBtnOneCloseBinding(
      @NonNull ConstraintLayout rootView, @NonNull ImageView ivClose, @NonNull TextView tvBtn,
      @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvBtn = tvBtn;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentOneTitleOneMessageOneBtnOneCloseBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Gives a detached root without container layout params; the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentOneTitleOneMessageOneBtnOneCloseBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView does when attachToParent is true, and throws
    // NullPointerException if parent is then null.
    View root = inflater.inflate(R.layout.Z, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentOneTitleOneMessageOneBtnOneCloseBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Checked as l3, N7, P7, R7 with id assigned first each time; a layout lacking both N7 and R7
    // reports only N7, since the block breaks there.
    missingId: {
      id = R.id.l3;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.N7;
      TextView tvBtn = rootView.findViewById(id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.P7;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.R7;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // ClassCastException is thrown here if the root is not a ConstraintLayout.
      return new DialogFragmentOneTitleOneMessageOneBtnOneCloseBinding((ConstraintLayout) rootView,
          ivClose, tvBtn, tvMessage, tvTitle);
    }
    // getResourceName expands the numeric id into its resource name for the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
