/*
 * Gives typed access to a dialog layout with a confirm button, a close image, title and message
 * text and a content view. inflate creates the tree from R.layout.U and passes it to bind; bind
 * checks the five children in a fixed order and either returns a holder for them and the root or
 * throws.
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

public final class DialogFragmentContentOneBtnTopCloseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ImageView ivDialogClose;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBgContent;

  private DialogFragmentContentOneBtnTopCloseBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnConfirm, @NonNull ImageView ivDialogClose, @NonNull TextView tvMessage,
      @NonNull TextView tvTitle, @NonNull View vBgContent) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivDialogClose = ivDialogClose;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
    this.vBgContent = vBgContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentContentOneBtnTopCloseBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params and must be added to a
    // container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentContentOneBtnTopCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the explicit addView, not by the inflater; passing true with a
    // null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.U, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentContentOneBtnTopCloseBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Lookups run in the order R0, m3, P7, R7, b8 with id assigned before each; if m3 is absent
    // the block breaks at the second check and the message names m3 even when later views are also
    // absent.
    missingId: {
      id = R.id.R0;
      TextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.m3;
      ImageView ivDialogClose = rootView.findViewById(id);
      if (ivDialogClose == null) {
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

      id = R.id.b8;
      View vBgContent = rootView.findViewById(id);
      if (vBgContent == null) {
        break missingId;
      }

      // Reaching here means every lookup succeeded; the cast fails with ClassCastException for a
      // root that is not a ConstraintLayout.
      return new DialogFragmentContentOneBtnTopCloseBinding((ConstraintLayout) rootView, btnConfirm,
          ivDialogClose, tvMessage, tvTitle, vBgContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
