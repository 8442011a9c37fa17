/*
 * Gives typed, final references to the eight views of a second layout in the same module, built
 * the same way: inflate produces the root and passes it to bind, which looks up each view by ID
 * and constructs an instance only when all eight are found. Six of its IDs, those for
 * ivAliZhifubao, ivBack, ivPhone, ivQq, ivWechat and otherLogin, are the same R.id constants used
 * by FragmentLoginWithRegisterBinding, so the two layouts share those view IDs.
 */
package com.dortemex.squirrelsleep.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dortemex.squirrelsleep.login.R;

public final class OneKeyUiConfigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAliZhifubao;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final ImageView ivQq;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final TextView loginPrompt;

  @NonNull
  public final TextView otherLogin;

  /**
   * Reached only from bind, after every argument has been checked for null.
   */
  private OneKeyUiConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAliZhifubao, @NonNull ImageView ivBack, @NonNull ImageView ivLogo,
      @NonNull ImageView ivPhone, @NonNull ImageView ivQq, @NonNull ImageView ivWechat,
      @NonNull TextView loginPrompt, @NonNull TextView otherLogin) {
    this.rootView = rootView;
    this.ivAliZhifubao = ivAliZhifubao;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.ivPhone = ivPhone;
    this.ivQq = ivQq;
    this.ivWechat = ivWechat;
    this.loginPrompt = loginPrompt;
    this.otherLogin = otherLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OneKeyUiConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OneKeyUiConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching is left to the step below so that
    // bind receives the inflated root rather than parent.
    View root = inflater.inflate(R.layout.z1, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the eight IDs in field order and stops at the first missing view, so only that one is
   * named in the exception. A root that is not a ConstraintLayout fails at the cast in the return.
   */
  @NonNull
  public static OneKeyUiConfigBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is assigned before each lookup so that it names the failing view once the block is left
      // by a break.
      id = R.id.I3;
      ImageView ivAliZhifubao = rootView.findViewById(id);
      if (ivAliZhifubao == null) {
        break missingId;
      }

      id = R.id.K3;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.O3;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.P3;
      ImageView ivPhone = rootView.findViewById(id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.R3;
      ImageView ivQq = rootView.findViewById(id);
      if (ivQq == null) {
        break missingId;
      }

      id = R.id.S3;
      ImageView ivWechat = rootView.findViewById(id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.h4;
      TextView loginPrompt = rootView.findViewById(id);
      if (loginPrompt == null) {
        break missingId;
      }

      id = R.id.M5;
      TextView otherLogin = rootView.findViewById(id);
      if (otherLogin == null) {
        break missingId;
      }

      return new OneKeyUiConfigBinding((ConstraintLayout) rootView, ivAliZhifubao, ivBack, ivLogo,
          ivPhone, ivQq, ivWechat, loginPrompt, otherLogin);
    }
    // Reached only after a break; the resource name makes the message readable, for example naming
    // the layout's R.id.h4 entry when loginPrompt is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
