/*
 * Binds eleven views of a list-style dialog layout to final fields: two background views, a back
 * icon, a title and seven text rows, one of them named btnExitLogin. Callers inflate the layout or
 * pass an existing tree to bind. bind resolves each id in a fixed order and either returns a fully
 * populated instance or throws a NullPointerException naming the first id it could not find. All
 * references point into the single ConstraintLayout tree returned by getRoot.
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

public final class DialogFragmentMineSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The two background views are held as plain View, so any widget class under R.id.G1 and R.id.H1
   * satisfies bind.
   */
  @NonNull
  public final View bgSetting1;

  @NonNull
  public final View bgSetting2;

  /**
   * Despite its prefix, this field is bound as a TextView; bind requires that type or a subclass
   * under R.id.V1.
   */
  @NonNull
  public final TextView btnExitLogin;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvAboutUs;

  @NonNull
  public final TextView tvAccountSetting;

  @NonNull
  public final TextView tvClearCache;

  @NonNull
  public final TextView tvNotification;

  @NonNull
  public final TextView tvSleepMonitorSetting;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpgrade;

  /**
   * Only bind calls this, after every lookup has returned non-null. Adding a view means adding a
   * field, a parameter here and a lookup in bind in matching order.
   */
  private DialogFragmentMineSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgSetting1, @NonNull View bgSetting2, @NonNull TextView btnExitLogin,
      @NonNull ImageView ivBack, @NonNull TextView tvAboutUs, @NonNull TextView tvAccountSetting,
      @NonNull TextView tvClearCache, @NonNull TextView tvNotification,
      @NonNull TextView tvSleepMonitorSetting, @NonNull TextView tvTitle,
      @NonNull TextView tvUpgrade) {
    this.rootView = rootView;
    this.bgSetting1 = bgSetting1;
    this.bgSetting2 = bgSetting2;
    this.btnExitLogin = btnExitLogin;
    this.ivBack = ivBack;
    this.tvAboutUs = tvAboutUs;
    this.tvAccountSetting = tvAccountSetting;
    this.tvClearCache = tvClearCache;
    this.tvNotification = tvNotification;
    this.tvSleepMonitorSetting = tvSleepMonitorSetting;
    this.tvTitle = tvTitle;
    this.tvUpgrade = tvUpgrade;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The returned root is the same object whose descendants back every public field, so removing
    // a child from it leaves a field pointing at a detached view.
    return rootView;
  }

  @NonNull
  public static DialogFragmentMineSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentMineSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; the parent, when given,
    // only shapes its LayoutParams.
    View root = inflater.inflate(R.layout.s0, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentMineSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first failed lookup leaves its id in id and jumps past the constructor to the error
      // path.
      id = R.id.G1;
      View bgSetting1 = rootView.findViewById(id);
      if (bgSetting1 == null) {
        break missingId;
      }

      id = R.id.H1;
      View bgSetting2 = rootView.findViewById(id);
      if (bgSetting2 == null) {
        break missingId;
      }

      id = R.id.V1;
      TextView btnExitLogin = rootView.findViewById(id);
      if (btnExitLogin == null) {
        break missingId;
      }

      // Shares R.id.J5 with ivBack in the other bindings here; the lookup is scoped to this
      // rootView, so the ids do not clash.
      id = R.id.J5;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tc;
      TextView tvAboutUs = rootView.findViewById(id);
      if (tvAboutUs == null) {
        break missingId;
      }

      id = R.id.xc;
      TextView tvAccountSetting = rootView.findViewById(id);
      if (tvAccountSetting == null) {
        break missingId;
      }

      id = R.id.td;
      TextView tvClearCache = rootView.findViewById(id);
      if (tvClearCache == null) {
        break missingId;
      }

      id = R.id.we;
      TextView tvNotification = rootView.findViewById(id);
      if (tvNotification == null) {
        break missingId;
      }

      id = R.id.nf;
      TextView tvSleepMonitorSetting = rootView.findViewById(id);
      if (tvSleepMonitorSetting == null) {
        break missingId;
      }

      id = R.id.Of;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.Uf;
      TextView tvUpgrade = rootView.findViewById(id);
      if (tvUpgrade == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind was given a view that is not a
      // ConstraintLayout, even when all eleven children exist.
      return new DialogFragmentMineSettingBinding((ConstraintLayout) rootView, bgSetting1,
          bgSetting2, btnExitLogin, ivBack, tvAboutUs, tvAccountSetting, tvClearCache,
          tvNotification, tvSleepMonitorSetting, tvTitle, tvUpgrade);
    }
    // Looks up the resource name of the failing id; an id unknown to these resources makes
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so a layout missing any of the eleven views fails at bind time rather than at
    // first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
