/*
 * Binds the eleven required views of layout R.layout.b0 into non-null fields of one object with a
 * ConstraintLayout root; two of those views have the type EditDrawableText. inflate creates the
 * hierarchy and hands its root to bind. bind checks each id in turn and throws on the first
 * missing one, so no binding is ever returned with an absent view.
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

public final class DialogFragmentBindPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  /**
   * bind casts the view under this id to EditDrawableText, as it does for etPhone; a view there
   * that is not an EditDrawableText makes the cast throw ClassCastException.
   */
  @NonNull
  public final EditDrawableText etCode;

  @NonNull
  public final EditDrawableText etPhone;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvCodeTitle;

  @NonNull
  public final TextView tvGainCode;

  @NonNull
  public final TextView tvLoginPrompt;

  @NonNull
  public final TextView tvPhoneTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Plain View like vBgPhone, so any view class found under its id is accepted.
   */
  @NonNull
  public final View vBgCode;

  @NonNull
  public final View vBgPhone;

  /**
   * Only bind calls this, after all eleven lookups returned non-null views, so every field is set
   * exactly once and never null.
   */
  private DialogFragmentBindPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnConfirm, @NonNull EditDrawableText etCode,
      @NonNull EditDrawableText etPhone, @NonNull ImageView ivBack, @NonNull TextView tvCodeTitle,
      @NonNull TextView tvGainCode, @NonNull TextView tvLoginPrompt,
      @NonNull TextView tvPhoneTitle, @NonNull TextView tvTitle, @NonNull View vBgCode,
      @NonNull View vBgPhone) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.ivBack = ivBack;
    this.tvCodeTitle = tvCodeTitle;
    this.tvGainCode = tvGainCode;
    this.tvLoginPrompt = tvLoginPrompt;
    this.tvPhoneTitle = tvPhoneTitle;
    this.tvTitle = tvTitle;
    this.vBgCode = vBgCode;
    this.vBgPhone = vBgPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so the caller places the returned root in a container
   * itself.
   */
  @NonNull
  public static DialogFragmentBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and then adds the root by hand when asked. parent gives the layout params
   * and must be non-null if attachToParent is true, or addView throws a NullPointerException.
   */
  @NonNull
  public static DialogFragmentBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.b0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every id in field order under rootView. id always holds the id being searched, so the
   * error names the first view that is missing, not a later one.
   */
  @NonNull
  public static DialogFragmentBindPhoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Other bindings also look up R.id.T1 and R.id.J5, but each lookup only searches this
      // rootView.
      id = R.id.T1;
      TextView btnConfirm = (TextView) rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.G3;
      EditDrawableText etCode = (EditDrawableText) rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.N3;
      EditDrawableText etPhone = (EditDrawableText) rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.J5;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.vd;
      TextView tvCodeTitle = (TextView) rootView.findViewById(id);
      if (tvCodeTitle == null) {
        break missingId;
      }

      id = R.id.Qd;
      TextView tvGainCode = (TextView) rootView.findViewById(id);
      if (tvGainCode == null) {
        break missingId;
      }

      id = R.id.ce;
      TextView tvLoginPrompt = (TextView) rootView.findViewById(id);
      if (tvLoginPrompt == null) {
        break missingId;
      }

      id = R.id.Oe;
      TextView tvPhoneTitle = (TextView) rootView.findViewById(id);
      if (tvPhoneTitle == null) {
        break missingId;
      }

      id = R.id.Of;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.ug;
      View vBgCode = rootView.findViewById(id);
      if (vBgCode == null) {
        break missingId;
      }

      id = R.id.Ag;
      View vBgPhone = rootView.findViewById(id);
      if (vBgPhone == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every child lookup has succeeded.
      return new DialogFragmentBindPhoneBinding((ConstraintLayout) rootView, btnConfirm, etCode,
          etPhone, ivBack, tvCodeTitle, tvGainCode, tvLoginPrompt, tvPhoneTitle, tvTitle, vBgCode,
          vBgPhone);
    }
    // Resolves the failed id to its resource name for the message; an id unknown to these
    // resources would make getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
