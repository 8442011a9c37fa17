/*
 * Holds typed references to fifteen required views under a ConstraintLayout root: two plain Views,
 * two EditTexts, three RadioButtons, a RadioGroup, a RecyclerView, an ImageView and five
 * TextViews. inflate produces the tree and passes its root to bind, which is the only caller of
 * the private constructor. bind checks the fifteen IDs in the same order as the fields and
 * constructs the binding only after all are present, so a constructed binding holds no nulls.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortemex.squirrelsleep.home.R;

public final class DialogFragmentFeedbackCustomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Plain View type, so bind accepts any widget class under this ID, unlike the typed fields
   * below.
   */
  @NonNull
  public final View bgContent;

  @NonNull
  public final View bgContentContent;

  /**
   * Declared as TextView, so the layout may use any TextView subclass here, Button included,
   * without breaking the assignment in bind.
   */
  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final EditText etConnect;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivBack;

  /**
   * The three radio buttons and the group are separate lookups from the root; bind does not check
   * that the buttons sit inside the group.
   */
  @NonNull
  public final RadioButton rbOther;

  @NonNull
  public final RadioButton rbSleep;

  @NonNull
  public final RadioButton rbSleepReport;

  @NonNull
  public final RadioGroup rgFeedbackType;

  @NonNull
  public final RecyclerView rvImg;

  @NonNull
  public final TextView tvFeedbackContentTitle;

  @NonNull
  public final TextView tvFeedbackType;

  @NonNull
  public final TextView tvPleaseInputYourContact;

  @NonNull
  public final TextView tvTitle;

  /**
   * Several parameters share a type, so swapping two TextView or RadioButton arguments at the call
   * in bind would still compile and silently mis-wire the fields.
   */
  private DialogFragmentFeedbackCustomBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgContent, @NonNull View bgContentContent, @NonNull TextView btnSubmit,
      @NonNull EditText etConnect, @NonNull EditText etContent, @NonNull ImageView ivBack,
      @NonNull RadioButton rbOther, @NonNull RadioButton rbSleep,
      @NonNull RadioButton rbSleepReport, @NonNull RadioGroup rgFeedbackType,
      @NonNull RecyclerView rvImg, @NonNull TextView tvFeedbackContentTitle,
      @NonNull TextView tvFeedbackType, @NonNull TextView tvPleaseInputYourContact,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bgContent = bgContent;
    this.bgContentContent = bgContentContent;
    this.btnSubmit = btnSubmit;
    this.etConnect = etConnect;
    this.etContent = etContent;
    this.ivBack = ivBack;
    this.rbOther = rbOther;
    this.rbSleep = rbSleep;
    this.rbSleepReport = rbSleepReport;
    this.rgFeedbackType = rgFeedbackType;
    this.rvImg = rvImg;
    this.tvFeedbackContentTitle = tvFeedbackContentTitle;
    this.tvFeedbackType = tvFeedbackType;
    this.tvPleaseInputYourContact = tvPleaseInputYourContact;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentFeedbackCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent: the root stays detached, and its layout attributes
    // have no parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentFeedbackCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so attaching happens only through the explicit addView,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.k0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentFeedbackCustomBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing ID leaves the block and is reported.
    int id;
    missingId: {
      id = R.id.C1;
      View bgContent = rootView.findViewById(id);
      if (bgContent == null) {
        break missingId;
      }

      id = R.id.D1;
      View bgContentContent = rootView.findViewById(id);
      if (bgContentContent == null) {
        break missingId;
      }

      id = R.id.d2;
      TextView btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.H3;
      EditText etConnect = rootView.findViewById(id);
      if (etConnect == null) {
        break missingId;
      }

      id = R.id.I3;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.J5;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.w9;
      // A missing rbOther ends the search here, so later absences such as rgFeedbackType go
      // unreported until this one is restored.
      RadioButton rbOther = rootView.findViewById(id);
      if (rbOther == null) {
        break missingId;
      }

      id = R.id.x9;
      RadioButton rbSleep = rootView.findViewById(id);
      if (rbSleep == null) {
        break missingId;
      }

      id = R.id.y9;
      RadioButton rbSleepReport = rootView.findViewById(id);
      if (rbSleepReport == null) {
        break missingId;
      }

      id = R.id.E9;
      // The generic findViewById casts to RadioGroup at this assignment; a different view class
      // under this ID throws ClassCastException, not the missing-view error.
      RadioGroup rgFeedbackType = rootView.findViewById(id);
      if (rgFeedbackType == null) {
        break missingId;
      }

      id = R.id.U9;
      RecyclerView rvImg = rootView.findViewById(id);
      if (rvImg == null) {
        break missingId;
      }

      id = R.id.Nd;
      TextView tvFeedbackContentTitle = rootView.findViewById(id);
      if (tvFeedbackContentTitle == null) {
        break missingId;
      }

      id = R.id.Od;
      TextView tvFeedbackType = rootView.findViewById(id);
      if (tvFeedbackType == null) {
        break missingId;
      }

      id = R.id.Ue;
      TextView tvPleaseInputYourContact = rootView.findViewById(id);
      if (tvPleaseInputYourContact == null) {
        break missingId;
      }

      id = R.id.Of;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout; this cast runs only after all fifteen lookups
      // succeed.
      return new DialogFragmentFeedbackCustomBinding((ConstraintLayout) rootView, bgContent,
          bgContentContent, btnSubmit, etConnect, etContent, ivBack, rbOther, rbSleep,
          rbSleepReport, rgFeedbackType, rvImg, tvFeedbackContentTitle, tvFeedbackType,
          tvPleaseInputYourContact, tvTitle);
    }
    // id was assigned just before the failed lookup, so if the ninth lookup returns null, the
    // message gives that ninth ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
