/*
 * Binds the views of layout R.layout.d0 to typed fields, so a caller can reach them directly. Each
 * inflate overload builds the tree and hands its root to bind. bind checks eighteen ids one after
 * another and constructs the binding only if every one is found; otherwise it throws with the name
 * of the first missing id. Many of these ids also appear in the binding for R.layout.c0, but each
 * lookup searches only its own root, so a shared id never picks up a view from the other layout.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.dortemex.squirrelsleep.base.common.EditDrawableText;
import com.dortemex.squirrelsleep.home.R;

/**
 * As a ViewBinding, it exposes the inflated root through getRoot to code that works with any
 * binding type.
 */
public final class DialogFragmentChangePasswordByOldPasswordBinding implements ViewBinding {
  /**
   * Set from the root that bind received, after casting it to ConstraintLayout; getRoot returns
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * None of the public fields can be null, since the constructor runs only from bind after every
   * lookup has returned a view.
   */
  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final EditDrawableText etOldPassword;

  @NonNull
  public final EditDrawableText etPassword;

  @NonNull
  public final EditDrawableText etSecondPassword;

  /**
   * This is a ConstraintLayout Group, a helper rather than a drawn view. Changing its visibility
   * affects the views it references in the layout, not the group alone.
   */
  @NonNull
  public final Group gHasPassword;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvOldPasswordPrefix;

  @NonNull
  public final TextView tvPasswordError;

  @NonNull
  public final TextView tvPasswordPrefix;

  @NonNull
  public final TextView tvPhonePrefix;

  @NonNull
  public final TextView tvPhoneSuffix;

  @NonNull
  public final TextView tvSecondPasswordPrefix;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBgOldPassword;

  @NonNull
  public final View vBgPassword;

  @NonNull
  public final View vBgPhone;

  @NonNull
  public final View vBgSecondPassword;

  /**
   * Only bind calls this private constructor. Because several arguments share a type, their order
   * must match the call in bind exactly, or fields would silently hold the wrong views.
   */
  private DialogFragmentChangePasswordByOldPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnLogin, @NonNull EditDrawableText etOldPassword,
      @NonNull EditDrawableText etPassword, @NonNull EditDrawableText etSecondPassword,
      @NonNull Group gHasPassword, @NonNull ImageView ivBack, @NonNull TextView tvForgetPassword,
      @NonNull TextView tvOldPasswordPrefix, @NonNull TextView tvPasswordError,
      @NonNull TextView tvPasswordPrefix, @NonNull TextView tvPhonePrefix,
      @NonNull TextView tvPhoneSuffix, @NonNull TextView tvSecondPasswordPrefix,
      @NonNull TextView tvTitle, @NonNull View vBgOldPassword, @NonNull View vBgPassword,
      @NonNull View vBgPhone, @NonNull View vBgSecondPassword) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etOldPassword = etOldPassword;
    this.etPassword = etPassword;
    this.etSecondPassword = etSecondPassword;
    this.gHasPassword = gHasPassword;
    this.ivBack = ivBack;
    this.tvForgetPassword = tvForgetPassword;
    this.tvOldPasswordPrefix = tvOldPasswordPrefix;
    this.tvPasswordError = tvPasswordError;
    this.tvPasswordPrefix = tvPasswordPrefix;
    this.tvPhonePrefix = tvPhonePrefix;
    this.tvPhoneSuffix = tvPhoneSuffix;
    this.tvSecondPasswordPrefix = tvSecondPasswordPrefix;
    this.tvTitle = tvTitle;
    this.vBgOldPassword = vBgOldPassword;
    this.vBgPassword = vBgPassword;
    this.vBgPhone = vBgPhone;
    this.vBgSecondPassword = vBgSecondPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attaching, so the root receives no container layout params.
   */
  @NonNull
  public static DialogFragmentChangePasswordByOldPasswordBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentChangePasswordByOldPasswordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false always returns the layout's own root, which bind needs.
    // The parent is still passed so the inflater can derive fitting layout params from it.
    View root = inflater.inflate(R.layout.d0, parent, false);
    // Attaching happens here rather than in inflate, which keeps the returned view equal to the
    // layout root. A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that contains these ids, whoever inflated it. Each found view is cast to its
   * field's type, so a view with a matching id but the wrong class throws ClassCastException
   * instead of being bound.
   */
  @NonNull
  public static DialogFragmentChangePasswordByOldPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is reassigned before each lookup, so on a miss it holds exactly the id that failed. For
    // example, with R.id.Z1, R.id.L3 and R.id.M3 present but R.id.P3 absent, the block is left on
    // the fourth check and R.id.P3 is reported.
    missingId: {
      id = R.id.Z1;
      TextView btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.L3;
      EditDrawableText etOldPassword = rootView.findViewById(id);
      if (etOldPassword == null) {
        break missingId;
      }

      id = R.id.M3;
      EditDrawableText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.P3;
      EditDrawableText etSecondPassword = rootView.findViewById(id);
      if (etSecondPassword == null) {
        break missingId;
      }

      id = R.id.u4;
      // The Group is looked up like any other view, so a layout without it fails binding even
      // though it draws nothing itself.
      Group gHasPassword = rootView.findViewById(id);
      if (gHasPassword == null) {
        break missingId;
      }

      id = R.id.J5;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.Pd;
      TextView tvForgetPassword = rootView.findViewById(id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.Ce;
      TextView tvOldPasswordPrefix = rootView.findViewById(id);
      if (tvOldPasswordPrefix == null) {
        break missingId;
      }

      id = R.id.He;
      TextView tvPasswordError = rootView.findViewById(id);
      if (tvPasswordError == null) {
        break missingId;
      }

      id = R.id.Je;
      TextView tvPasswordPrefix = rootView.findViewById(id);
      if (tvPasswordPrefix == null) {
        break missingId;
      }

      id = R.id.Me;
      TextView tvPhonePrefix = rootView.findViewById(id);
      if (tvPhonePrefix == null) {
        break missingId;
      }

      id = R.id.Ne;
      TextView tvPhoneSuffix = rootView.findViewById(id);
      if (tvPhoneSuffix == null) {
        break missingId;
      }

      id = R.id.ef;
      TextView tvSecondPasswordPrefix = rootView.findViewById(id);
      if (tvSecondPasswordPrefix == null) {
        break missingId;
      }

      id = R.id.Of;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.yg;
      View vBgOldPassword = rootView.findViewById(id);
      if (vBgOldPassword == null) {
        break missingId;
      }

      id = R.id.zg;
      View vBgPassword = rootView.findViewById(id);
      if (vBgPassword == null) {
        break missingId;
      }

      id = R.id.Ag;
      View vBgPhone = rootView.findViewById(id);
      if (vBgPhone == null) {
        break missingId;
      }

      id = R.id.Eg;
      View vBgSecondPassword = rootView.findViewById(id);
      if (vBgSecondPassword == null) {
        break missingId;
      }

      // All eighteen lookups have succeeded by this point. The root must itself be a
      // ConstraintLayout, or this cast throws.
      return new DialogFragmentChangePasswordByOldPasswordBinding((ConstraintLayout) rootView,
          btnLogin, etOldPassword, etPassword, etSecondPassword, gHasPassword, ivBack,
          tvForgetPassword, tvOldPasswordPrefix, tvPasswordError, tvPasswordPrefix, tvPhonePrefix,
          tvPhoneSuffix, tvSecondPasswordPrefix, tvTitle, vBgOldPassword, vBgPassword, vBgPhone,
          vBgSecondPassword);
    }
    // The resource name in the message points to the missing view by its name instead of its
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // Binding is all or nothing: the exception stops any binding with a missing view from ever
    // being created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
