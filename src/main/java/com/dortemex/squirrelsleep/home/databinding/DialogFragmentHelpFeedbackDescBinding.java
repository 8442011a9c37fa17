/*
 * Gives typed, final access to a ConstraintLayout root and nine required children: three plain
 * Views, two ImageViews and four TextViews. inflate creates the view tree and passes the root to
 * bind. bind looks up all nine IDs in field order and only then calls the private constructor, so
 * a binding never exists with a view missing. Five of these IDs are the same ones
 * DialogFragmentHelpFeedbackBinding looks up, so renaming any of them affects both bindings.
 */
package com.dortemex.squirrelsleep.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dortemex.squirrelsleep.home.R;

public final class DialogFragmentHelpFeedbackDescBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgContent;

  @NonNull
  public final View btnFeedBack;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFeedBack;

  @NonNull
  public final TextView tvFeedBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopicContent;

  @NonNull
  public final TextView tvTopicTitle;

  /**
   * Plain View type, so any widget class under this ID passes bind.
   */
  @NonNull
  public final View vTopicSpe;

  /**
   * Parameters of the same type sit next to each other, so a swapped argument at the call in bind
   * would compile and mis-wire fields silently.
   */
  private DialogFragmentHelpFeedbackDescBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgContent, @NonNull View btnFeedBack, @NonNull ImageView ivBack,
      @NonNull ImageView ivFeedBack, @NonNull TextView tvFeedBack, @NonNull TextView tvTitle,
      @NonNull TextView tvTopicContent, @NonNull TextView tvTopicTitle, @NonNull View vTopicSpe) {
    this.rootView = rootView;
    this.bgContent = bgContent;
    this.btnFeedBack = btnFeedBack;
    this.ivBack = ivBack;
    this.ivFeedBack = ivFeedBack;
    this.tvFeedBack = tvFeedBack;
    this.tvTitle = tvTitle;
    this.tvTopicContent = tvTopicContent;
    this.tvTopicTitle = tvTopicTitle;
    this.vTopicSpe = vTopicSpe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentHelpFeedbackDescBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is unattached and has no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentHelpFeedbackDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below leaves attaching under the control of
    // attachToParent alone.
    View root = inflater.inflate(R.layout.o0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentHelpFeedbackDescBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing ID leaves the block and is reported.
    int id;
    missingId: {
      id = R.id.C1;
      // findViewById searches the whole subtree below rootView, so nested children are found as
      // well as direct ones.
      View bgContent = rootView.findViewById(id);
      if (bgContent == null) {
        break missingId;
      }

      id = R.id.W1;
      View btnFeedBack = rootView.findViewById(id);
      if (btnFeedBack == null) {
        break missingId;
      }

      id = R.id.J5;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.T5;
      ImageView ivFeedBack = rootView.findViewById(id);
      if (ivFeedBack == null) {
        break missingId;
      }

      id = R.id.Md;
      TextView tvFeedBack = rootView.findViewById(id);
      if (tvFeedBack == null) {
        break missingId;
      }

      id = R.id.Of;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.Rf;
      TextView tvTopicContent = rootView.findViewById(id);
      if (tvTopicContent == null) {
        break missingId;
      }

      id = R.id.Sf;
      TextView tvTopicTitle = rootView.findViewById(id);
      if (tvTopicTitle == null) {
        break missingId;
      }

      id = R.id.ih;
      View vTopicSpe = rootView.findViewById(id);
      if (vTopicSpe == null) {
        break missingId;
      }

      // Needs the top of the layout to be a ConstraintLayout; all nine lookups have succeeded by
      // this point.
      return new DialogFragmentHelpFeedbackDescBinding((ConstraintLayout) rootView, bgContent,
          btnFeedBack, ivBack, ivFeedBack, tvFeedBack, tvTitle, tvTopicContent, tvTopicTitle,
          vTopicSpe);
    }
    // If the last lookup fails, the message names that ID even though the other eight views were
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
