/*
 * Collects the views of layout R.layout.e0 into a binding object with one final field per view.
 * The inflate overloads create the tree and delegate to bind. bind resolves seventeen ids in turn
 * and either passes them all to the private constructor or throws, naming the first id that
 * failed. The layout carries two Group helpers, gCheckPhone and gNewPhone; hiding or showing
 * either one changes the visibility of the views it references together.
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
 * The ViewBinding contract only needs getRoot; everything else is reached through the public final
 * fields.
 */
public final class DialogFragmentChangePhoneBinding implements ViewBinding {
  /**
   * Stores the root after the ConstraintLayout cast in bind, and getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All public fields are guaranteed non-null, because construction happens only in bind after
   * each lookup succeeds.
   */
  @NonNull
  public final TextView btnCheckPhone;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final EditDrawableText etCheckPhone;

  @NonNull
  public final EditDrawableText etCode;

  @NonNull
  public final EditDrawableText etNewPhone;

  /**
   * These two fields are ConstraintLayout Group helpers, not drawn views. Their visibility
   * controls the views they reference in the layout.
   */
  @NonNull
  public final Group gCheckPhone;

  @NonNull
  public final Group gNewPhone;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvCheckPhonePrefix;

  @NonNull
  public final TextView tvCodePrefix;

  @NonNull
  public final TextView tvGainCode;

  @NonNull
  public final TextView tvNewPhonePrefix;

  @NonNull
  public final TextView tvPrompt;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBgCheckPhone;

  @NonNull
  public final View vBgCode;

  @NonNull
  public final View vBgNewPhone;

  /**
   * Private, so bind is the single entry point. Several arguments share a type, so a wrong order
   * in bind would compile and still bind the wrong views.
   */
  private DialogFragmentChangePhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCheckPhone, @NonNull TextView btnConfirm,
      @NonNull EditDrawableText etCheckPhone, @NonNull EditDrawableText etCode,
      @NonNull EditDrawableText etNewPhone, @NonNull Group gCheckPhone, @NonNull Group gNewPhone,
      @NonNull ImageView ivBack, @NonNull TextView tvCheckPhonePrefix,
      @NonNull TextView tvCodePrefix, @NonNull TextView tvGainCode,
      @NonNull TextView tvNewPhonePrefix, @NonNull TextView tvPrompt, @NonNull TextView tvTitle,
      @NonNull View vBgCheckPhone, @NonNull View vBgCode, @NonNull View vBgNewPhone) {
    this.rootView = rootView;
    this.btnCheckPhone = btnCheckPhone;
    this.btnConfirm = btnConfirm;
    this.etCheckPhone = etCheckPhone;
    this.etCode = etCode;
    this.etNewPhone = etNewPhone;
    this.gCheckPhone = gCheckPhone;
    this.gNewPhone = gNewPhone;
    this.ivBack = ivBack;
    this.tvCheckPhonePrefix = tvCheckPhonePrefix;
    this.tvCodePrefix = tvCodePrefix;
    this.tvGainCode = tvGainCode;
    this.tvNewPhonePrefix = tvNewPhonePrefix;
    this.tvPrompt = tvPrompt;
    this.tvTitle = tvTitle;
    this.vBgCheckPhone = vBgCheckPhone;
    this.vBgCode = vBgCode;
    this.vBgNewPhone = vBgNewPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attaching, so the root has no layout params from a container.
   */
  @NonNull
  public static DialogFragmentChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the layout root rather than the parent.
    // The parent still lets the inflater produce matching layout params.
    View root = inflater.inflate(R.layout.e0, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can bind a tree inflated elsewhere as long as it holds these ids. Each view is cast to its
   * field's type, so a type mismatch throws ClassCastException.
   */
  @NonNull
  public static DialogFragmentChangePhoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Checks stop at the first view not found, and id names that view. For example, if R.id.R1 and
    // R.id.T1 resolve but R.id.F3 does not, R.id.F3 is reported and no later id is tried.
    missingId: {
      id = R.id.R1;
      TextView btnCheckPhone = rootView.findViewById(id);
      if (btnCheckPhone == null) {
        break missingId;
      }

      id = R.id.T1;
      TextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.F3;
      EditDrawableText etCheckPhone = rootView.findViewById(id);
      if (etCheckPhone == null) {
        break missingId;
      }

      id = R.id.G3;
      EditDrawableText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.K3;
      EditDrawableText etNewPhone = rootView.findViewById(id);
      if (etNewPhone == null) {
        break missingId;
      }

      id = R.id.s4;
      Group gCheckPhone = rootView.findViewById(id);
      if (gCheckPhone == null) {
        break missingId;
      }

      id = R.id.z4;
      Group gNewPhone = rootView.findViewById(id);
      if (gNewPhone == null) {
        break missingId;
      }

      id = R.id.J5;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rd;
      TextView tvCheckPhonePrefix = rootView.findViewById(id);
      if (tvCheckPhonePrefix == null) {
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

      id = R.id.qe;
      TextView tvNewPhonePrefix = rootView.findViewById(id);
      if (tvNewPhonePrefix == null) {
        break missingId;
      }

      id = R.id.Xe;
      TextView tvPrompt = rootView.findViewById(id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.Of;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tg;
      View vBgCheckPhone = rootView.findViewById(id);
      if (vBgCheckPhone == null) {
        break missingId;
      }

      id = R.id.ug;
      View vBgCode = rootView.findViewById(id);
      if (vBgCode == null) {
        break missingId;
      }

      id = R.id.xg;
      View vBgNewPhone = rootView.findViewById(id);
      if (vBgNewPhone == null) {
        break missingId;
      }

      // Runs only once all seventeen lookups have returned a view. A root that is not a
      // ConstraintLayout throws at the cast.
      return new DialogFragmentChangePhoneBinding((ConstraintLayout) rootView, btnCheckPhone,
          btnConfirm, etCheckPhone, etCode, etNewPhone, gCheckPhone, gNewPhone, ivBack,
          tvCheckPhonePrefix, tvCodePrefix, tvGainCode, tvNewPhonePrefix, tvPrompt, tvTitle,
          vBgCheckPhone, vBgCode, vBgNewPhone);
    }
    // Converts the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception instead of null keeps callers from ever holding a binding with missing views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
