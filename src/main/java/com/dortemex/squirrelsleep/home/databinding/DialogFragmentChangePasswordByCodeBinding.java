/*
 * Gives typed access to the views of layout R.layout.c0, so callers can use them without looking
 * each one up again. Both inflate overloads build the view tree and pass its root to bind. bind
 * searches that root for seventeen fixed ids in a set order. It then either hands every view it
 * found to the private constructor or throws, naming the first id it could not find. The
 * references are captured once and never reassigned, so an instance stays tied to the one view
 * tree it was bound from.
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

import com.dortemex.squirrelsleep.base.common.EditDrawableText;
import com.dortemex.squirrelsleep.home.R;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot without knowing this
 * layout's concrete views.
 */
public final class DialogFragmentChangePasswordByCodeBinding implements ViewBinding {
  /**
   * Holds the root after bind casts it to ConstraintLayout; it is private and reachable only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is non-null once an instance exists, because bind is the only caller of the
   * constructor and it throws instead of constructing when any lookup fails.
   */
  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final EditDrawableText etCode;

  @NonNull
  public final EditDrawableText etPassword;

  @NonNull
  public final EditDrawableText etSecondPassword;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvCodePrefix;

  @NonNull
  public final TextView tvGainCode;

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
  public final View vBgCode;

  @NonNull
  public final View vBgPassword;

  @NonNull
  public final View vBgPhone;

  @NonNull
  public final View vBgSecondPassword;

  /**
   * Private, so bind is the only way to create an instance. Many parameters share a type, so a
   * reordered argument in bind would still compile but wire the wrong view into a field.
   */
  private DialogFragmentChangePasswordByCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnLogin, @NonNull EditDrawableText etCode,
      @NonNull EditDrawableText etPassword, @NonNull EditDrawableText etSecondPassword,
      @NonNull ImageView ivBack, @NonNull TextView tvCodePrefix, @NonNull TextView tvGainCode,
      @NonNull TextView tvPasswordError, @NonNull TextView tvPasswordPrefix,
      @NonNull TextView tvPhonePrefix, @NonNull TextView tvPhoneSuffix,
      @NonNull TextView tvSecondPasswordPrefix, @NonNull TextView tvTitle, @NonNull View vBgCode,
      @NonNull View vBgPassword, @NonNull View vBgPhone, @NonNull View vBgSecondPassword) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etCode = etCode;
    this.etPassword = etPassword;
    this.etSecondPassword = etSecondPassword;
    this.ivBack = ivBack;
    this.tvCodePrefix = tvCodePrefix;
    this.tvGainCode = tvGainCode;
    this.tvPasswordError = tvPasswordError;
    this.tvPasswordPrefix = tvPasswordPrefix;
    this.tvPhonePrefix = tvPhonePrefix;
    this.tvPhoneSuffix = tvPhoneSuffix;
    this.tvSecondPasswordPrefix = tvSecondPasswordPrefix;
    this.tvTitle = tvTitle;
    this.vBgCode = vBgCode;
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
   * Inflates with no parent and without attaching, so the root gets no layout params from any
   * container.
   */
  @NonNull
  public static DialogFragmentChangePasswordByCodeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentChangePasswordByCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params suited to it. attachToRoot
    // stays false so that inflate returns the layout's own root rather than the parent, which is
    // what bind must receive.
    View root = inflater.inflate(R.layout.c0, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated tree, not only one built by inflate. findViewById searches
   * rootView and its descendants, and each result is cast to the declared type, so a view with a
   * matching id but a different class fails with ClassCastException.
   */
  @NonNull
  public static DialogFragmentChangePasswordByCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in a fixed order and stop at the first miss. For example, if R.id.Z1 is found
    // but R.id.G3 is not, id still holds R.id.G3 when the block is left, so only that id is
    // reported even if later views are missing too.
    missingId: {
      id = R.id.Z1;
      TextView btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.G3;
      EditDrawableText etCode = rootView.findViewById(id);
      if (etCode == null) {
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

      id = R.id.J5;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ud;
      TextView tvCodePrefix = rootView.findViewById(id);
      if (tvCodePrefix == null) {
        break missingId;
      }

      id = R.id.Qd;
      TextView tvGainCode = rootView.findViewById(id);
      if (tvGainCode == null) {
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

      id = R.id.ug;
      View vBgCode = rootView.findViewById(id);
      if (vBgCode == null) {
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

      // Reached only after all seventeen lookups succeed. The cast requires the root itself to be
      // a ConstraintLayout, and a root of any other class throws ClassCastException here.
      return new DialogFragmentChangePasswordByCodeBinding((ConstraintLayout) rootView, btnLogin,
          etCode, etPassword, etSecondPassword, ivBack, tvCodePrefix, tvGainCode, tvPasswordError,
          tvPasswordPrefix, tvPhonePrefix, tvPhoneSuffix, tvSecondPasswordPrefix, tvTitle, vBgCode,
          vBgPassword, vBgPhone, vBgSecondPassword);
    }
    // Converts the numeric id into its resource name, so the message identifies the view rather
    // than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
