/*
 * Holds typed, final references to the thirty views of one layout, plus its root, so callers avoid
 * repeated lookups. Callers either call inflate, which inflates the layout resource and passes the
 * root to bind, or call bind on a hierarchy that already exists. bind looks up every view by ID in
 * a fixed order and creates the instance through the private constructor, so an object exists only
 * once all thirty lookups succeed. If any lookup fails, no instance is made and a
 * NullPointerException names the missing resource.
 */
package com.dortemex.squirrelsleep.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dortemex.squirrelsleep.base.common.EditDrawableText;
import com.dortemex.squirrelsleep.login.R;

public final class FragmentLoginWithRegisterBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, after its cast to ConstraintLayout; it is reached
   * only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View anchorError;

  /**
   * A Barrier is a ConstraintLayout helper with no visible content, yet bind still requires it, so
   * removing it from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView btnLogin;

  /**
   * findViewById's generic result is cast to this project view class on assignment in bind, so a
   * view of another class at this ID fails there with ClassCastException.
   */
  @NonNull
  public final EditDrawableText etCode;

  @NonNull
  public final EditDrawableText etPassword;

  @NonNull
  public final EditDrawableText etPhone;

  @NonNull
  public final EditDrawableText etSecondPassword;

  @NonNull
  public final ImageView ivAliZhifubao;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final ImageView ivPrivacy;

  @NonNull
  public final ImageView ivQq;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final TextView otherLogin;

  @NonNull
  public final View parentAnchor;

  @NonNull
  public final TextView tvCodePrefix;

  @NonNull
  public final TextView tvGainCode;

  @NonNull
  public final TextView tvPasswordError;

  @NonNull
  public final TextView tvPasswordErrorAnchor;

  @NonNull
  public final TextView tvPasswordPrefix;

  @NonNull
  public final TextView tvPhoneError;

  @NonNull
  public final TextView tvPhonePrefix;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvSecondPasswordPrefix;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBgCode;

  @NonNull
  public final View vBgPassword;

  @NonNull
  public final View vBgPhone;

  @NonNull
  public final View vBgSecondPassword;

  @NonNull
  public final View vPrivacy;

  /**
   * Private, so bind is the only way to create an instance. It copies references without checks
   * because bind has already proven every argument non-null.
   */
  private FragmentLoginWithRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull View anchorError, @NonNull Barrier barrier, @NonNull TextView btnLogin,
      @NonNull EditDrawableText etCode, @NonNull EditDrawableText etPassword,
      @NonNull EditDrawableText etPhone, @NonNull EditDrawableText etSecondPassword,
      @NonNull ImageView ivAliZhifubao, @NonNull ImageView ivBack, @NonNull ImageView ivPhone,
      @NonNull ImageView ivPrivacy, @NonNull ImageView ivQq, @NonNull ImageView ivWechat,
      @NonNull TextView otherLogin, @NonNull View parentAnchor, @NonNull TextView tvCodePrefix,
      @NonNull TextView tvGainCode, @NonNull TextView tvPasswordError,
      @NonNull TextView tvPasswordErrorAnchor, @NonNull TextView tvPasswordPrefix,
      @NonNull TextView tvPhoneError, @NonNull TextView tvPhonePrefix, @NonNull TextView tvPrivacy,
      @NonNull TextView tvSecondPasswordPrefix, @NonNull TextView tvTitle, @NonNull View vBgCode,
      @NonNull View vBgPassword, @NonNull View vBgPhone, @NonNull View vBgSecondPassword,
      @NonNull View vPrivacy) {
    this.rootView = rootView;
    this.anchorError = anchorError;
    this.barrier = barrier;
    this.btnLogin = btnLogin;
    this.etCode = etCode;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.etSecondPassword = etSecondPassword;
    this.ivAliZhifubao = ivAliZhifubao;
    this.ivBack = ivBack;
    this.ivPhone = ivPhone;
    this.ivPrivacy = ivPrivacy;
    this.ivQq = ivQq;
    this.ivWechat = ivWechat;
    this.otherLogin = otherLogin;
    this.parentAnchor = parentAnchor;
    this.tvCodePrefix = tvCodePrefix;
    this.tvGainCode = tvGainCode;
    this.tvPasswordError = tvPasswordError;
    this.tvPasswordErrorAnchor = tvPasswordErrorAnchor;
    this.tvPasswordPrefix = tvPasswordPrefix;
    this.tvPhoneError = tvPhoneError;
    this.tvPhonePrefix = tvPhonePrefix;
    this.tvPrivacy = tvPrivacy;
    this.tvSecondPasswordPrefix = tvSecondPasswordPrefix;
    this.tvTitle = tvTitle;
    this.vBgCode = vBgCode;
    this.vBgPassword = vBgPassword;
    this.vBgPhone = vBgPhone;
    this.vBgSecondPassword = vBgSecondPassword;
    this.vPrivacy = vPrivacy;
  }

  /**
   * Returns the root from bind typed as ConstraintLayout, a narrower type than the View that
   * ViewBinding declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not resolved against a container and the
   * view stays detached; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentLoginWithRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static FragmentLoginWithRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout parameters suited
    // to parent without attaching. The inflater therefore returns the layout's own root rather
    // than parent, which is what bind needs.
    View root = inflater.inflate(R.layout.l0, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent, keeping the layout parameters created during
      // inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view under rootView; findViewById searches rootView and its
   * descendants. The first null result stops the search, so for a layout missing several views
   * only the earliest in this order is reported. rootView must be a ConstraintLayout, or the cast
   * at the end throws ClassCastException.
   */
  @NonNull
  public static FragmentLoginWithRegisterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed check breaks out of this labeled block to the throw below; reaching the return
    // inside it means every view was found.
    missingId: {
      // id is set before each lookup so that after a break it still holds the ID of the view that
      // was not found; for example, if etPhone is absent, id equals R.id.L2 and the message names
      // that resource.
      id = R.id.v0;
      View anchorError = rootView.findViewById(id);
      if (anchorError == null) {
        break missingId;
      }

      id = R.id.c1;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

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

      id = R.id.M2;
      EditDrawableText etSecondPassword = rootView.findViewById(id);
      if (etSecondPassword == null) {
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

      id = R.id.P3;
      ImageView ivPhone = rootView.findViewById(id);
      if (ivPhone == null) {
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

      id = R.id.U5;
      View parentAnchor = rootView.findViewById(id);
      if (parentAnchor == null) {
        break missingId;
      }

      id = R.id.G8;
      TextView tvCodePrefix = rootView.findViewById(id);
      if (tvCodePrefix == null) {
        break missingId;
      }

      id = R.id.J8;
      TextView tvGainCode = rootView.findViewById(id);
      if (tvGainCode == null) {
        break missingId;
      }

      id = R.id.Q8;
      TextView tvPasswordError = rootView.findViewById(id);
      if (tvPasswordError == null) {
        break missingId;
      }

      id = R.id.R8;
      TextView tvPasswordErrorAnchor = rootView.findViewById(id);
      if (tvPasswordErrorAnchor == null) {
        break missingId;
      }

      id = R.id.S8;
      TextView tvPasswordPrefix = rootView.findViewById(id);
      if (tvPasswordPrefix == null) {
        break missingId;
      }

      id = R.id.U8;
      TextView tvPhoneError = rootView.findViewById(id);
      if (tvPhoneError == null) {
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

      id = R.id.X8;
      TextView tvSecondPasswordPrefix = rootView.findViewById(id);
      if (tvSecondPasswordPrefix == null) {
        break missingId;
      }

      id = R.id.Y8;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.k9;
      View vBgCode = rootView.findViewById(id);
      if (vBgCode == null) {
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

      id = R.id.o9;
      View vBgSecondPassword = rootView.findViewById(id);
      if (vBgSecondPassword == null) {
        break missingId;
      }

      id = R.id.q9;
      View vPrivacy = rootView.findViewById(id);
      if (vPrivacy == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. No earlier check tests
      // rootView's class, so a root of another type fails at this cast.
      return new FragmentLoginWithRegisterBinding((ConstraintLayout) rootView, anchorError, barrier,
          btnLogin, etCode, etPassword, etPhone, etSecondPassword, ivAliZhifubao, ivBack, ivPhone,
          ivPrivacy, ivQq, ivWechat, otherLogin, parentAnchor, tvCodePrefix, tvGainCode,
          tvPasswordError, tvPasswordErrorAnchor, tvPasswordPrefix, tvPhoneError, tvPhonePrefix,
          tvPrivacy, tvSecondPasswordPrefix, tvTitle, vBgCode, vBgPassword, vBgPhone,
          vBgSecondPassword, vPrivacy);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
