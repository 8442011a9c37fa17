/*
 * Binds a dialog layout whose root is a FrameLayout and whose children include a GradientView
 * named mask, a button text, a text named tvInconspicuous, a message, a message anchor and a
 * title. inflate builds the tree from R.layout.a0 and hands it to bind, which resolves the six
 * children in order and returns them with the root or throws for the first absent one.
 */
package com.dortemex.squirrelsleep.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortemex.squirrelsleep.base.R;
import com.dortemex.squirrelsleep.base.view.GradientView;

public final class DialogFragmentOneTitleOneMessageOneButtonOneInconspicuousBinding implements ViewBinding {
  /**
   * The root type here is FrameLayout, so bind's cast and getRoot both use that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GradientView mask;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvInconspicuous;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvMessageAnchor;

  @NonNull
  public final TextView tvTitle;

  private DialogFragmentOneTitleOneMessageOneButtonOneInconspicuousBinding(
      @NonNull FrameLayout rootView, @NonNull GradientView mask, @NonNull TextView tvBtn,
      @NonNull TextView tvInconspicuous, @NonNull TextView tvMessage,
      @NonNull TextView tvMessageAnchor, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.mask = mask;
    this.tvBtn = tvBtn;
    this.tvInconspicuous = tvInconspicuous;
    this.tvMessage = tvMessage;
    this.tvMessageAnchor = tvMessageAnchor;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentOneTitleOneMessageOneButtonOneInconspicuousBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Detached inflate: no parent, so no container layout params and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentOneTitleOneMessageOneButtonOneInconspicuousBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching is left to addView, which throws
    // NullPointerException for a null parent with attachToParent true.
    View root = inflater.inflate(R.layout.a0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentOneTitleOneMessageOneButtonOneInconspicuousBinding bind(
      @NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Order is D3, N7, O7, P7, Q7, R7; id is set before every find, so if Q7 is absent the error
    // names Q7 after four successful lookups.
    missingId: {
      id = R.id.D3;
      // A view found under D3 that is not a GradientView fails with ClassCastException at this
      // assignment rather than with the missing-view message.
      GradientView mask = rootView.findViewById(id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.N7;
      TextView tvBtn = rootView.findViewById(id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.O7;
      TextView tvInconspicuous = rootView.findViewById(id);
      if (tvInconspicuous == null) {
        break missingId;
      }

      id = R.id.P7;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.Q7;
      TextView tvMessageAnchor = rootView.findViewById(id);
      if (tvMessageAnchor == null) {
        break missingId;
      }

      id = R.id.R7;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new DialogFragmentOneTitleOneMessageOneButtonOneInconspicuousBinding(
          (FrameLayout) rootView, mask, tvBtn, tvInconspicuous, tvMessage, tvMessageAnchor,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
