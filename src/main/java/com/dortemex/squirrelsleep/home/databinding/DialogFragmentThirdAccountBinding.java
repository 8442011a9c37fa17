/*
 * Gives typed, non-null access to the twenty-one child views of the layout R.layout.L0, whose root
 * is a ConstraintLayout. Both inflate overloads create that layout and hand its root to bind, and
 * bind can also be called directly on a root inflated elsewhere. bind looks up every id in a fixed
 * order. It either returns a new binding holding all of them or throws a NullPointerException
 * naming the first id it could not find, so no instance is ever built with a missing view.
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

import com.dortemex.squirrelsleep.home.R;

/**
 * Every field is final and set once in the private constructor, and bind is the only caller of
 * that constructor, so an instance cannot change which views it refers to.
 */
public final class DialogFragmentThirdAccountBinding implements ViewBinding {
  /**
   * Private so that callers reach the root only through getRoot, the single method ViewBinding
   * requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group applies its visibility to the views the layout lists in it, so hiding
   * gAli, gQq or gWechat hides all of that group's referenced views at once.
   */
  @NonNull
  public final Group gAli;

  @NonNull
  public final Group gQq;

  @NonNull
  public final Group gWechat;

  @NonNull
  public final ImageView ivAli;

  @NonNull
  public final ImageView ivAliForward;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivQq;

  @NonNull
  public final ImageView ivQqForward;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final ImageView ivWechatForward;

  @NonNull
  public final TextView tvAliAccount;

  @NonNull
  public final TextView tvAliTitle;

  @NonNull
  public final TextView tvLoginAccount;

  @NonNull
  public final TextView tvQqAccount;

  @NonNull
  public final TextView tvQqTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWechatAccount;

  @NonNull
  public final TextView tvWechatTitle;

  @NonNull
  public final View vBgAli;

  @NonNull
  public final View vBgQq;

  @NonNull
  public final View vBgWechat;

  /**
   * Copies the arguments without checks; the non-null annotations hold only because bind passes
   * views it has already found.
   */
  private DialogFragmentThirdAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group gAli, @NonNull Group gQq, @NonNull Group gWechat, @NonNull ImageView ivAli,
      @NonNull ImageView ivAliForward, @NonNull ImageView ivBack, @NonNull ImageView ivQq,
      @NonNull ImageView ivQqForward, @NonNull ImageView ivWechat,
      @NonNull ImageView ivWechatForward, @NonNull TextView tvAliAccount,
      @NonNull TextView tvAliTitle, @NonNull TextView tvLoginAccount, @NonNull TextView tvQqAccount,
      @NonNull TextView tvQqTitle, @NonNull TextView tvTitle, @NonNull TextView tvWechatAccount,
      @NonNull TextView tvWechatTitle, @NonNull View vBgAli, @NonNull View vBgQq,
      @NonNull View vBgWechat) {
    this.rootView = rootView;
    this.gAli = gAli;
    this.gQq = gQq;
    this.gWechat = gWechat;
    this.ivAli = ivAli;
    this.ivAliForward = ivAliForward;
    this.ivBack = ivBack;
    this.ivQq = ivQq;
    this.ivQqForward = ivQqForward;
    this.ivWechat = ivWechat;
    this.ivWechatForward = ivWechatForward;
    this.tvAliAccount = tvAliAccount;
    this.tvAliTitle = tvAliTitle;
    this.tvLoginAccount = tvLoginAccount;
    this.tvQqAccount = tvQqAccount;
    this.tvQqTitle = tvQqTitle;
    this.tvTitle = tvTitle;
    this.tvWechatAccount = tvWechatAccount;
    this.tvWechatTitle = tvWechatTitle;
    this.vBgAli = vBgAli;
    this.vBgQq = vBgQq;
    this.vBgWechat = vBgWechat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller attaches it.
   */
  @NonNull
  public static DialogFragmentThirdAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is then called on it
   * directly.
   */
  @NonNull
  public static DialogFragmentThirdAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflater returns the layout's own root
    // rather than parent, while still generating layout params from parent when one is given; the
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.L0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, otherwise the cast in the final return throws
   * ClassCastException after all lookups succeed.
   */
  @NonNull
  public static DialogFragmentThirdAccountBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.p4;
      // findViewById takes its return type from this variable, so a view with this id that is not
      // a Group fails here with ClassCastException instead of being reported as missing.
      Group gAli = rootView.findViewById(id);
      if (gAli == null) {
        break missingId;
      }

      id = R.id.C4;
      Group gQq = rootView.findViewById(id);
      if (gQq == null) {
        break missingId;
      }

      id = R.id.E4;
      Group gWechat = rootView.findViewById(id);
      if (gWechat == null) {
        break missingId;
      }

      id = R.id.v5;
      ImageView ivAli = rootView.findViewById(id);
      if (ivAli == null) {
        break missingId;
      }

      id = R.id.w5;
      ImageView ivAliForward = rootView.findViewById(id);
      if (ivAliForward == null) {
        break missingId;
      }

      // ivBack uses the same id resource as ivBack in DialogFragmentWorkAndRestBinding, and
      // tvTitle likewise shares R.id.Of with that binding.
      id = R.id.J5;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.r6;
      ImageView ivQq = rootView.findViewById(id);
      if (ivQq == null) {
        break missingId;
      }

      id = R.id.s6;
      ImageView ivQqForward = rootView.findViewById(id);
      if (ivQqForward == null) {
        break missingId;
      }

      id = R.id.E6;
      ImageView ivWechat = rootView.findViewById(id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.F6;
      ImageView ivWechatForward = rootView.findViewById(id);
      if (ivWechatForward == null) {
        break missingId;
      }

      id = R.id.Ec;
      TextView tvAliAccount = rootView.findViewById(id);
      if (tvAliAccount == null) {
        break missingId;
      }

      id = R.id.Fc;
      TextView tvAliTitle = rootView.findViewById(id);
      if (tvAliTitle == null) {
        break missingId;
      }

      id = R.id.be;
      TextView tvLoginAccount = rootView.findViewById(id);
      if (tvLoginAccount == null) {
        break missingId;
      }

      id = R.id.Ye;
      TextView tvQqAccount = rootView.findViewById(id);
      if (tvQqAccount == null) {
        break missingId;
      }

      id = R.id.Ze;
      TextView tvQqTitle = rootView.findViewById(id);
      if (tvQqTitle == null) {
        break missingId;
      }

      id = R.id.Of;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.Zf;
      TextView tvWechatAccount = rootView.findViewById(id);
      if (tvWechatAccount == null) {
        break missingId;
      }

      id = R.id.ag;
      TextView tvWechatTitle = rootView.findViewById(id);
      if (tvWechatTitle == null) {
        break missingId;
      }

      id = R.id.qg;
      View vBgAli = rootView.findViewById(id);
      if (vBgAli == null) {
        break missingId;
      }

      id = R.id.Bg;
      View vBgQq = rootView.findViewById(id);
      if (vBgQq == null) {
        break missingId;
      }

      id = R.id.Gg;
      View vBgWechat = rootView.findViewById(id);
      if (vBgWechat == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups found a view; the argument order must match the
      // constructor's parameter order, since most parameters share a type and a swap would still
      // compile.
      return new DialogFragmentThirdAccountBinding((ConstraintLayout) rootView, gAli, gQq, gWechat,
          ivAli, ivAliForward, ivBack, ivQq, ivQqForward, ivWechat, ivWechatForward, tvAliAccount,
          tvAliTitle, tvLoginAccount, tvQqAccount, tvQqTitle, tvTitle, tvWechatAccount,
          tvWechatTitle, vBgAli, vBgQq, vBgWechat);
    }
    // id still holds the value assigned just before the failing lookup, so the message names that
    // view; for example, if only tvQqTitle is absent, it reports the name of R.id.Ze.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
