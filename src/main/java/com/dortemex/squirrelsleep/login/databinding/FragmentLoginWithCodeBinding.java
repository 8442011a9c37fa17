/*
 * Maps the view tree built from layout R.layout.j0 onto typed, final references: the root
 * ConstraintLayout plus twenty-two views found beneath it by ID, two of them EditDrawableText
 * fields. Callers either hand a LayoutInflater to inflate, which builds the tree and passes it on
 * to bind, or give an already inflated view straight to bind. bind looks up every ID in a fixed
 * order and either returns a fully populated instance or throws at the first ID it cannot find, so
 * an instance never holds a null view. Once built, an instance only holds these references and has
 * no other state.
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

public final class FragmentLoginWithCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final EditDrawableText etCode;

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
  public final TextView tvChangeOneKey;

  @NonNull
  public final TextView tvChangePassword;

  @NonNull
  public final TextView tvChangeRegister;

  @NonNull
  public final TextView tvCodePrefix;

  @NonNull
  public final TextView tvCodeTitle;

  @NonNull
  public final TextView tvGainCode;

  @NonNull
  public final TextView tvPhonePrefix;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvWelcome;

  @NonNull
  public final TextView tvWelcomePrompt;

  @NonNull
  public final View vBgCode;

  @NonNull
  public final View vBgPhone;

  @NonNull
  public final View vPrivacy;

  /**
   * Private, so instances come only from bind (directly or through inflate); it stores each
   * argument as given and checks nothing, relying on bind's null checks.
   */
  private FragmentLoginWithCodeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnLogin,
      @NonNull EditDrawableText etCode, @NonNull EditDrawableText etPhone,
      @NonNull ImageView ivAliZhifubao, @NonNull ImageView ivBack, @NonNull ImageView ivPrivacy,
      @NonNull ImageView ivQq, @NonNull ImageView ivWechat, @NonNull TextView otherLogin,
      @NonNull TextView tvChangeOneKey, @NonNull TextView tvChangePassword,
      @NonNull TextView tvChangeRegister, @NonNull TextView tvCodePrefix,
      @NonNull TextView tvCodeTitle, @NonNull TextView tvGainCode, @NonNull TextView tvPhonePrefix,
      @NonNull TextView tvPrivacy, @NonNull TextView tvWelcome, @NonNull TextView tvWelcomePrompt,
      @NonNull View vBgCode, @NonNull View vBgPhone, @NonNull View vPrivacy) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.ivAliZhifubao = ivAliZhifubao;
    this.ivBack = ivBack;
    this.ivPrivacy = ivPrivacy;
    this.ivQq = ivQq;
    this.ivWechat = ivWechat;
    this.otherLogin = otherLogin;
    this.tvChangeOneKey = tvChangeOneKey;
    this.tvChangePassword = tvChangePassword;
    this.tvChangeRegister = tvChangeRegister;
    this.tvCodePrefix = tvCodePrefix;
    this.tvCodeTitle = tvCodeTitle;
    this.tvGainCode = tvGainCode;
    this.tvPhonePrefix = tvPhonePrefix;
    this.tvPrivacy = tvPrivacy;
    this.tvWelcome = tvWelcome;
    this.tvWelcomePrompt = tvWelcomePrompt;
    this.vBgCode = vBgCode;
    this.vBgPhone = vBgPhone;
    this.vPrivacy = vPrivacy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginWithCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginWithCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is wanted: a true value would make
    // inflate return the parent instead of the new root, and bind would then search the wrong
    // view. Passing parent still lets the root take layout params from it.
    View root = inflater.inflate(R.layout.j0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing view is reported only once the root is
    // already in the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentLoginWithCodeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // The lookup order decides which ID is reported when several are missing; only the first one
      // in this order ever appears in the exception.
      id = R.id.l1;
      TextView btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.I2;
      EditDrawableText etCode = rootView.findViewById(id);
      if (etCode == null) {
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

      id = R.id.D8;
      TextView tvChangeOneKey = rootView.findViewById(id);
      if (tvChangeOneKey == null) {
        break missingId;
      }

      id = R.id.E8;
      TextView tvChangePassword = rootView.findViewById(id);
      if (tvChangePassword == null) {
        break missingId;
      }

      id = R.id.F8;
      TextView tvChangeRegister = rootView.findViewById(id);
      if (tvChangeRegister == null) {
        break missingId;
      }

      id = R.id.G8;
      TextView tvCodePrefix = rootView.findViewById(id);
      if (tvCodePrefix == null) {
        break missingId;
      }

      id = R.id.H8;
      TextView tvCodeTitle = rootView.findViewById(id);
      if (tvCodeTitle == null) {
        break missingId;
      }

      id = R.id.J8;
      TextView tvGainCode = rootView.findViewById(id);
      if (tvGainCode == null) {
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

      id = R.id.k9;
      View vBgCode = rootView.findViewById(id);
      if (vBgCode == null) {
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

      // Reached only after all twenty-two lookups succeed; the cast applies to rootView itself,
      // not to any view found by ID.
      return new FragmentLoginWithCodeBinding((ConstraintLayout) rootView, btnLogin, etCode,
          etPhone, ivAliZhifubao, ivBack, ivPrivacy, ivQq, ivWechat, otherLogin, tvChangeOneKey,
          tvChangePassword, tvChangeRegister, tvCodePrefix, tvCodeTitle, tvGainCode, tvPhonePrefix,
          tvPrivacy, tvWelcome, tvWelcomePrompt, vBgCode, vBgPhone, vPrivacy);
    }
    // Converts the failing numeric ID into its full resource name in package:type/entry form, so
    // the message names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a missing view as a NullPointerException carrying that name; no partial binding is
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
