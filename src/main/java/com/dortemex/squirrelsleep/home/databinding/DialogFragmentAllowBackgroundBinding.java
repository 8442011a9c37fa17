/*
 * Keeps typed references to the ten required views of layout R.layout.a0, under a ConstraintLayout
 * root. Both inflate overloads inflate the layout and pass its root to bind. bind looks each id up
 * in order and either returns a complete binding or throws, naming the first id it could not find.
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

public final class DialogFragmentAllowBackgroundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnGoSetting;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivGuide1;

  @NonNull
  public final ImageView ivGuide2;

  @NonNull
  public final ImageView ivGuide3;

  @NonNull
  public final TextView tvStep1;

  @NonNull
  public final TextView tvStep2;

  @NonNull
  public final TextView tvStepDesc;

  @NonNull
  public final TextView tvStepDesc2;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so a binding exists only after bind has found every view; each parameter is stored
   * unchanged in the field of the same name.
   */
  private DialogFragmentAllowBackgroundBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnGoSetting, @NonNull ImageView ivBack, @NonNull ImageView ivGuide1,
      @NonNull ImageView ivGuide2, @NonNull ImageView ivGuide3, @NonNull TextView tvStep1,
      @NonNull TextView tvStep2, @NonNull TextView tvStepDesc, @NonNull TextView tvStepDesc2,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnGoSetting = btnGoSetting;
    this.ivBack = ivBack;
    this.ivGuide1 = ivGuide1;
    this.ivGuide2 = ivGuide2;
    this.ivGuide3 = ivGuide3;
    this.tvStep1 = tvStep1;
    this.tvStep2 = tvStep2;
    this.tvStepDesc = tvStepDesc;
    this.tvStepDesc2 = tvStepDesc2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's XML layout params are not applied, and the root is not added
   * anywhere.
   */
  @NonNull
  public static DialogFragmentAllowBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, since the view is added with
   * parent.addView rather than by the inflater.
   */
  @NonNull
  public static DialogFragmentAllowBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.a0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is stored before its lookup, so a null result breaks out of the block with id naming
   * that view; a view of the wrong class throws ClassCastException instead.
   */
  @NonNull
  public static DialogFragmentAllowBackgroundBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.Y1;
      TextView btnGoSetting = (TextView) rootView.findViewById(id);
      if (btnGoSetting == null) {
        break missingId;
      }

      // R.id.J5 and R.id.Of also appear in other bindings; lookups only search this rootView.
      id = R.id.J5;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.U5;
      ImageView ivGuide1 = (ImageView) rootView.findViewById(id);
      if (ivGuide1 == null) {
        break missingId;
      }

      id = R.id.V5;
      ImageView ivGuide2 = (ImageView) rootView.findViewById(id);
      if (ivGuide2 == null) {
        break missingId;
      }

      id = R.id.W5;
      ImageView ivGuide3 = (ImageView) rootView.findViewById(id);
      if (ivGuide3 == null) {
        break missingId;
      }

      id = R.id.Gf;
      TextView tvStep1 = (TextView) rootView.findViewById(id);
      if (tvStep1 == null) {
        break missingId;
      }

      id = R.id.Hf;
      TextView tvStep2 = (TextView) rootView.findViewById(id);
      if (tvStep2 == null) {
        break missingId;
      }

      id = R.id.If;
      TextView tvStepDesc = (TextView) rootView.findViewById(id);
      if (tvStepDesc == null) {
        break missingId;
      }

      id = R.id.Kf;
      TextView tvStepDesc2 = (TextView) rootView.findViewById(id);
      if (tvStepDesc2 == null) {
        break missingId;
      }

      id = R.id.Of;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogFragmentAllowBackgroundBinding((ConstraintLayout) rootView, btnGoSetting,
          ivBack, ivGuide1, ivGuide2, ivGuide3, tvStep1, tvStep2, tvStepDesc, tvStepDesc2, tvTitle);
    }
    // Builds the message from the resource name of the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
