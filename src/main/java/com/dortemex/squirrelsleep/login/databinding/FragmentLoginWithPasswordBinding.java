/*
 * Maps the view tree built from layout R.layout.k0 onto typed, final references: the root
 * ConstraintLayout plus twenty-two views found beneath it by ID, two of them EditDrawableText
 * fields. Many IDs it uses, such as R.id.l1, R.id.L2 and R.id.q9, are the same ones the code-login
 * binding looks up, while R.id.K2, R.id.C8, R.id.I8, R.id.S8, R.id.T8 and R.id.m9 are used only
 * here. inflate builds the tree and forwards it to bind, which checks every ID in order and either
 * returns a fully populated instance or throws at the first ID it cannot find. Once built, an
 * instance only holds these references and has no other state.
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

import com.dortemex.squirrelsleep.base.common.EditDrawableText;
import com.dortemex.squirrelsleep.login.R;

public final class FragmentLoginWithPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final EditDrawableText etPassword;

  @NonNull
  public final EditDrawableText etPhone;

  @NonNull
  public final ImageView ivAliZhifubao;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPrivacy;

  @NonNull
  public final ImageView ivQq;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final TextView otherLogin;

  @NonNull
  public final TextView tvChangeCode;

  @NonNull
  public final TextView tvChangeOneKey;

  @NonNull
  public final TextView tvChangeRegister;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvPasswordPrefix;

  @NonNull
  public final TextView tvPasswordTitle;

  @NonNull
  public final TextView tvPhonePrefix;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvWelcome;

  @NonNull
  public final TextView tvWelcomePrompt;

  @NonNull
  public final View vBgPassword;

  @NonNull
  public final View vBgPhone;

  @NonNull
  public final View vPrivacy;

  /**
   * Private, so the only way to get an instance is bind, either directly or through inflate; it
   * copies each reference into its field and performs no checks of its own.
   */
  private FragmentLoginWithPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnLogin, @NonNull EditDrawableText etPassword,
      @NonNull EditDrawableText etPhone, @NonNull ImageView ivAliZhifubao,
      @NonNull ImageView ivBack, @NonNull ImageView ivPrivacy, @NonNull ImageView ivQq,
      @NonNull ImageView ivWechat, @NonNull TextView otherLogin, @NonNull TextView tvChangeCode,
      @NonNull TextView tvChangeOneKey, @NonNull TextView tvChangeRegister,
      @NonNull TextView tvForgetPassword, @NonNull TextView tvPasswordPrefix,
      @NonNull TextView tvPasswordTitle, @NonNull TextView tvPhonePrefix,
      @NonNull TextView tvPrivacy, @NonNull TextView tvWelcome, @NonNull TextView tvWelcomePrompt,
      @NonNull View vBgPassword, @NonNull View vBgPhone, @NonNull View vPrivacy) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.ivAliZhifubao = ivAliZhifubao;
    this.ivBack = ivBack;
    this.ivPrivacy = ivPrivacy;
    this.ivQq = ivQq;
    this.ivWechat = ivWechat;
    this.otherLogin = otherLogin;
    this.tvChangeCode = tvChangeCode;
    this.tvChangeOneKey = tvChangeOneKey;
    this.tvChangeRegister = tvChangeRegister;
    this.tvForgetPassword = tvForgetPassword;
    this.tvPasswordPrefix = tvPasswordPrefix;
    this.tvPasswordTitle = tvPasswordTitle;
    this.tvPhonePrefix = tvPhonePrefix;
    this.tvPrivacy = tvPrivacy;
    this.tvWelcome = tvWelcome;
    this.tvWelcomePrompt = tvWelcomePrompt;
    this.vBgPassword = vBgPassword;
    this.vBgPhone = vBgPhone;
    this.vPrivacy = vPrivacy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginWithPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginWithPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here on purpose: with true, inflate would return the parent rather than
    // the new root, and bind would search the parent. Passing parent still gives the root layout
    // params derived from it.
    View root = inflater.inflate(R.layout.k0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been attached, so a missing view throws while the root already
    // sits in the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentLoginWithPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // The order of these lookups fixes which ID is named when more than one is missing; only the
      // first missing one in this order is ever reported.
      id = R.id.l1;
      TextView btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.K2;
      EditDrawableText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.L2;
      EditDrawableText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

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

      id = R.id.Q3;
      ImageView ivPrivacy = rootView.findViewById(id);
      if (ivPrivacy == null) {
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

      id = R.id.M5;
      TextView otherLogin = rootView.findViewById(id);
      if (otherLogin == null) {
        break missingId;
      }

      id = R.id.C8;
      TextView tvChangeCode = rootView.findViewById(id);
      if (tvChangeCode == null) {
        break missingId;
      }

      id = R.id.D8;
      TextView tvChangeOneKey = rootView.findViewById(id);
      if (tvChangeOneKey == null) {
        break missingId;
      }

      id = R.id.F8;
      TextView tvChangeRegister = rootView.findViewById(id);
      if (tvChangeRegister == null) {
        break missingId;
      }

      id = R.id.I8;
      TextView tvForgetPassword = rootView.findViewById(id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.S8;
      TextView tvPasswordPrefix = rootView.findViewById(id);
      if (tvPasswordPrefix == null) {
        break missingId;
      }

      id = R.id.T8;
      TextView tvPasswordTitle = rootView.findViewById(id);
      if (tvPasswordTitle == null) {
        break missingId;
      }

      id = R.id.V8;
      TextView tvPhonePrefix = rootView.findViewById(id);
      if (tvPhonePrefix == null) {
        break missingId;
      }

      id = R.id.W8;
      TextView tvPrivacy = rootView.findViewById(id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.Z8;
      TextView tvWelcome = rootView.findViewById(id);
      if (tvWelcome == null) {
        break missingId;
      }

      id = R.id.a9;
      TextView tvWelcomePrompt = rootView.findViewById(id);
      if (tvWelcomePrompt == null) {
        break missingId;
      }

      id = R.id.m9;
      View vBgPassword = rootView.findViewById(id);
      if (vBgPassword == null) {
        break missingId;
      }

      id = R.id.n9;
      View vBgPhone = rootView.findViewById(id);
      if (vBgPhone == null) {
        break missingId;
      }

      id = R.id.q9;
      View vPrivacy = rootView.findViewById(id);
      if (vPrivacy == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned a view; the ConstraintLayout cast
      // applies to rootView, not to any child.
      return new FragmentLoginWithPasswordBinding((ConstraintLayout) rootView, btnLogin,
          etPassword, etPhone, ivAliZhifubao, ivBack, ivPrivacy, ivQq, ivWechat, otherLogin,
          tvChangeCode, tvChangeOneKey, tvChangeRegister, tvForgetPassword, tvPasswordPrefix,
          tvPasswordTitle, tvPhonePrefix, tvPrivacy, tvWelcome, tvWelcomePrompt, vBgPassword,
          vBgPhone, vPrivacy);
    }
    // Turns the numeric ID left by the failed lookup into its full resource name in
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException with that name, and no partially bound
    // object is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
