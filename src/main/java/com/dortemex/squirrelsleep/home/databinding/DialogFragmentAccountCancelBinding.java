/*
 * Looks up the views of layout R.layout.Z by id and keeps them in typed, non-null fields, so
 * callers can reach each widget without their own findViewById calls. Both inflate overloads end
 * in bind. bind checks all 32 ids in a fixed order and calls the private constructor only when
 * every view is found. A missing view makes bind throw instead of returning a partial binding. The
 * root must be a ConstraintLayout, and the object only holds references to views that live in that
 * hierarchy.
 */
package com.dortemex.squirrelsleep.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.dortemex.squirrelsleep.home.R;

/**
 * Instances come only from bind, because the constructor is private, so every public field below
 * was checked for null before it was stored.
 */
public final class DialogFragmentAccountCancelBinding implements ViewBinding {
  /**
   * The root of the inflated hierarchy, kept private and returned by getRoot; bind casts the view
   * it receives to this type only after all child lookups have succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnBeforeCancel;

  @NonNull
  public final TextView btnBeforeConfirm;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final EditText etReason;

  @NonNull
  public final RadioButton fifthReason;

  @NonNull
  public final RadioButton firstReason;

  @NonNull
  public final RadioButton fourReason;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references, so one
   * call shows or hides a whole set of views together.
   */
  @NonNull
  public final Group gBeforeTrueCancel;

  /**
   * A second Group with its own id; both groups must exist in the layout, or bind fails before a
   * binding is built.
   */
  @NonNull
  public final Group gTrueCancel;

  @NonNull
  public final ImageView ivBack;

  /**
   * The six reason RadioButtons are looked up from the root, not through this RadioGroup, so each
   * field resolves wherever its button sits in the hierarchy.
   */
  @NonNull
  public final RadioGroup rgReason;

  @NonNull
  public final RadioButton secondReason;

  @NonNull
  public final RadioButton sixReason;

  @NonNull
  public final RadioButton thirdReason;

  @NonNull
  public final TextView tvCancelImportant;

  @NonNull
  public final TextView tvCancelImportantFirst;

  @NonNull
  public final TextView tvCancelImportantFirstContent;

  @NonNull
  public final TextView tvCancelImportantSecond;

  @NonNull
  public final TextView tvCancelImportantSecondContent;

  @NonNull
  public final TextView tvCancelPrerequisite;

  @NonNull
  public final TextView tvCancelPrerequisiteFirst;

  @NonNull
  public final TextView tvCancelPrerequisiteFirstContent;

  @NonNull
  public final TextView tvCancelPrerequisiteSecond;

  @NonNull
  public final TextView tvCancelPrerequisiteSecondContent;

  @NonNull
  public final TextView tvCancelReasonTitle;

  @NonNull
  public final TextView tvPrompt;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTruePrompt;

  /**
   * Typed as plain View like vBlock and vCancelBgContent, so bind stores whatever view class is
   * found under its id without a cast.
   */
  @NonNull
  public final View vBgBeforeTrueContent;

  @NonNull
  public final View vBlock;

  @NonNull
  public final View vCancelBgContent;

  /**
   * Called only from bind, after every lookup has succeeded. It stores the references in parameter
   * order, so adding a view means changing this signature, the assignments and the call in bind
   * together.
   */
  private DialogFragmentAccountCancelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnBeforeCancel, @NonNull TextView btnBeforeConfirm,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm, @NonNull EditText etReason,
      @NonNull RadioButton fifthReason, @NonNull RadioButton firstReason,
      @NonNull RadioButton fourReason, @NonNull Group gBeforeTrueCancel,
      @NonNull Group gTrueCancel, @NonNull ImageView ivBack, @NonNull RadioGroup rgReason,
      @NonNull RadioButton secondReason, @NonNull RadioButton sixReason,
      @NonNull RadioButton thirdReason, @NonNull TextView tvCancelImportant,
      @NonNull TextView tvCancelImportantFirst, @NonNull TextView tvCancelImportantFirstContent,
      @NonNull TextView tvCancelImportantSecond, @NonNull TextView tvCancelImportantSecondContent,
      @NonNull TextView tvCancelPrerequisite, @NonNull TextView tvCancelPrerequisiteFirst,
      @NonNull TextView tvCancelPrerequisiteFirstContent,
      @NonNull TextView tvCancelPrerequisiteSecond,
      @NonNull TextView tvCancelPrerequisiteSecondContent, @NonNull TextView tvCancelReasonTitle,
      @NonNull TextView tvPrompt, @NonNull TextView tvTitle, @NonNull TextView tvTruePrompt,
      @NonNull View vBgBeforeTrueContent, @NonNull View vBlock, @NonNull View vCancelBgContent) {
    this.rootView = rootView;
    this.btnBeforeCancel = btnBeforeCancel;
    this.btnBeforeConfirm = btnBeforeConfirm;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.etReason = etReason;
    this.fifthReason = fifthReason;
    this.firstReason = firstReason;
    this.fourReason = fourReason;
    this.gBeforeTrueCancel = gBeforeTrueCancel;
    this.gTrueCancel = gTrueCancel;
    this.ivBack = ivBack;
    this.rgReason = rgReason;
    this.secondReason = secondReason;
    this.sixReason = sixReason;
    this.thirdReason = thirdReason;
    this.tvCancelImportant = tvCancelImportant;
    this.tvCancelImportantFirst = tvCancelImportantFirst;
    this.tvCancelImportantFirstContent = tvCancelImportantFirstContent;
    this.tvCancelImportantSecond = tvCancelImportantSecond;
    this.tvCancelImportantSecondContent = tvCancelImportantSecondContent;
    this.tvCancelPrerequisite = tvCancelPrerequisite;
    this.tvCancelPrerequisiteFirst = tvCancelPrerequisiteFirst;
    this.tvCancelPrerequisiteFirstContent = tvCancelPrerequisiteFirstContent;
    this.tvCancelPrerequisiteSecond = tvCancelPrerequisiteSecond;
    this.tvCancelPrerequisiteSecondContent = tvCancelPrerequisiteSecondContent;
    this.tvCancelReasonTitle = tvCancelReasonTitle;
    this.tvPrompt = tvPrompt;
    this.tvTitle = tvTitle;
    this.tvTruePrompt = tvTruePrompt;
    this.vBgBeforeTrueContent = vBgBeforeTrueContent;
    this.vBlock = vBlock;
    this.vCancelBgContent = vCancelBgContent;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot to ConstraintLayout, so callers get the root
   * layout without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from XML do not become layout
   * params; the caller must add the returned root to a container itself.
   */
  @NonNull
  public static DialogFragmentAccountCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and then adds the view by hand, so the root returned
   * is the inflated view and not the parent. The parent supplies the layout params. When
   * attachToParent is true, parent must not be null, because parent.addView would then throw a
   * NullPointerException.
   */
  @NonNull
  public static DialogFragmentAccountCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.Z, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // In the attach case bind runs after addView, so if an id is missing the view is already in
    // the parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Searches rootView and its descendants for each required id, in field order. id is set just
   * before each lookup, so after a break it still names the view that was not found, and the error
   * reports only the first missing one. A view that exists but has another class makes its cast
   * throw ClassCastException instead, and so does a root that is not a ConstraintLayout.
   */
  @NonNull
  public static DialogFragmentAccountCancelBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: every break jumps past the return to the error code below, so reaching the
    // return means all 32 lookups were non-null.
    missingId: {
      id = R.id.N1;
      TextView btnBeforeCancel = (TextView) rootView.findViewById(id);
      if (btnBeforeCancel == null) {
        break missingId;
      }

      id = R.id.O1;
      TextView btnBeforeConfirm = (TextView) rootView.findViewById(id);
      if (btnBeforeConfirm == null) {
        break missingId;
      }

      id = R.id.Q1;
      TextView btnCancel = (TextView) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.T1;
      TextView btnConfirm = (TextView) rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.O3;
      EditText etReason = (EditText) rootView.findViewById(id);
      if (etReason == null) {
        break missingId;
      }

      id = R.id.V3;
      RadioButton fifthReason = (RadioButton) rootView.findViewById(id);
      if (fifthReason == null) {
        break missingId;
      }

      id = R.id.b4;
      RadioButton firstReason = (RadioButton) rootView.findViewById(id);
      if (firstReason == null) {
        break missingId;
      }

      id = R.id.k4;
      RadioButton fourReason = (RadioButton) rootView.findViewById(id);
      if (fourReason == null) {
        break missingId;
      }

      id = R.id.r4;
      Group gBeforeTrueCancel = (Group) rootView.findViewById(id);
      if (gBeforeTrueCancel == null) {
        break missingId;
      }

      id = R.id.D4;
      Group gTrueCancel = (Group) rootView.findViewById(id);
      if (gTrueCancel == null) {
        break missingId;
      }

      // Other bindings also look up R.id.J5. Each lookup only searches this rootView's hierarchy,
      // so using the same id in several layouts causes no clash.
      id = R.id.J5;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.F9;
      RadioGroup rgReason = (RadioGroup) rootView.findViewById(id);
      if (rgReason == null) {
        break missingId;
      }

      id = R.id.ua;
      RadioButton secondReason = (RadioButton) rootView.findViewById(id);
      if (secondReason == null) {
        break missingId;
      }

      id = R.id.Ga;
      RadioButton sixReason = (RadioButton) rootView.findViewById(id);
      if (sixReason == null) {
        break missingId;
      }

      id = R.id.cc;
      RadioButton thirdReason = (RadioButton) rootView.findViewById(id);
      if (thirdReason == null) {
        break missingId;
      }

      id = R.id.bd;
      TextView tvCancelImportant = (TextView) rootView.findViewById(id);
      if (tvCancelImportant == null) {
        break missingId;
      }

      id = R.id.cd;
      TextView tvCancelImportantFirst = (TextView) rootView.findViewById(id);
      if (tvCancelImportantFirst == null) {
        break missingId;
      }

      id = R.id.dd;
      TextView tvCancelImportantFirstContent = (TextView) rootView.findViewById(id);
      if (tvCancelImportantFirstContent == null) {
        break missingId;
      }

      id = R.id.ed;
      TextView tvCancelImportantSecond = (TextView) rootView.findViewById(id);
      if (tvCancelImportantSecond == null) {
        break missingId;
      }

      id = R.id.fd;
      TextView tvCancelImportantSecondContent = (TextView) rootView.findViewById(id);
      if (tvCancelImportantSecondContent == null) {
        break missingId;
      }

      id = R.id.gd;
      TextView tvCancelPrerequisite = (TextView) rootView.findViewById(id);
      if (tvCancelPrerequisite == null) {
        break missingId;
      }

      id = R.id.hd;
      TextView tvCancelPrerequisiteFirst = (TextView) rootView.findViewById(id);
      if (tvCancelPrerequisiteFirst == null) {
        break missingId;
      }

      id = R.id.id;
      TextView tvCancelPrerequisiteFirstContent = (TextView) rootView.findViewById(id);
      if (tvCancelPrerequisiteFirstContent == null) {
        break missingId;
      }

      id = R.id.jd;
      TextView tvCancelPrerequisiteSecond = (TextView) rootView.findViewById(id);
      if (tvCancelPrerequisiteSecond == null) {
        break missingId;
      }

      id = R.id.kd;
      TextView tvCancelPrerequisiteSecondContent = (TextView) rootView.findViewById(id);
      if (tvCancelPrerequisiteSecondContent == null) {
        break missingId;
      }

      id = R.id.ld;
      TextView tvCancelReasonTitle = (TextView) rootView.findViewById(id);
      if (tvCancelReasonTitle == null) {
        break missingId;
      }

      id = R.id.Xe;
      TextView tvPrompt = (TextView) rootView.findViewById(id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.Of;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.Tf;
      TextView tvTruePrompt = (TextView) rootView.findViewById(id);
      if (tvTruePrompt == null) {
        break missingId;
      }

      // No cast here or in the next two lookups; a missing view is still caught by the null check.
      id = R.id.rg;
      View vBgBeforeTrueContent = rootView.findViewById(id);
      if (vBgBeforeTrueContent == null) {
        break missingId;
      }

      id = R.id.Hg;
      View vBlock = rootView.findViewById(id);
      if (vBlock == null) {
        break missingId;
      }

      id = R.id.Lg;
      View vCancelBgContent = rootView.findViewById(id);
      if (vCancelBgContent == null) {
        break missingId;
      }

      return new DialogFragmentAccountCancelBinding((ConstraintLayout) rootView, btnBeforeCancel,
          btnBeforeConfirm, btnCancel, btnConfirm, etReason, fifthReason, firstReason, fourReason,
          gBeforeTrueCancel, gTrueCancel, ivBack, rgReason, secondReason, sixReason, thirdReason,
          tvCancelImportant, tvCancelImportantFirst, tvCancelImportantFirstContent,
          tvCancelImportantSecond, tvCancelImportantSecondContent, tvCancelPrerequisite,
          tvCancelPrerequisiteFirst, tvCancelPrerequisiteFirstContent, tvCancelPrerequisiteSecond,
          tvCancelPrerequisiteSecondContent, tvCancelReasonTitle, tvPrompt, tvTitle, tvTruePrompt,
          vBgBeforeTrueContent, vBlock, vCancelBgContent);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // For an id that these resources do not know, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails here at bind time with a NullPointerException, rather than leaving a
    // null field to fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
