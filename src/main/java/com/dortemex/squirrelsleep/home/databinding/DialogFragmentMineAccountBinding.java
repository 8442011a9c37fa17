/*
 * Wraps one inflated dialog layout as a set of typed references, so callers reach its twenty-six
 * child views without repeating lookups. Callers get an instance from one of the two inflate
 * methods, which build the view tree and pass it to bind, or they call bind on a tree they already
 * have. bind finds every child by id in a fixed order and only then calls the private constructor.
 * So an instance exists only when each view was found and the root is a ConstraintLayout. No state
 * is kept beyond these final references.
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

public final class DialogFragmentMineAccountBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is typed as ConstraintLayout because bind casts
   * the root it receives to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAccountPhone;

  @NonNull
  public final TextView btnBindPhone;

  @NonNull
  public final TextView btnPasswordSetting;

  /**
   * A ConstraintLayout Group applies its visibility and elevation to every view it references.
   * Setting visibility on this field therefore shows or hides all its member views at once. The
   * member list is defined in the layout, not in this class.
   */
  @NonNull
  public final Group gHasPhone;

  @NonNull
  public final Group gNoPhone;

  @NonNull
  public final ImageView ivAccountPassword;

  @NonNull
  public final ImageView ivAccountPhone;

  @NonNull
  public final ImageView ivAccountThirdType;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivPreLoginType;

  @NonNull
  public final ImageView ivThirdTypeForward;

  @NonNull
  public final TextView tvAccountPassword;

  @NonNull
  public final TextView tvAccountPhone;

  @NonNull
  public final TextView tvAccountThirdType;

  @NonNull
  public final TextView tvLoginAccount;

  @NonNull
  public final TextView tvLoginPrompt2;

  @NonNull
  public final TextView tvNoPhoneAccountName;

  @NonNull
  public final TextView tvPhonePrefix;

  @NonNull
  public final TextView tvPhoneSuffix;

  @NonNull
  public final TextView tvPreLoginType;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as plain View because bind stores the lookup result as View, so any widget class
   * placed under this id satisfies the binding.
   */
  @NonNull
  public final View vBgLoginPassword;

  @NonNull
  public final View vBgPhone;

  @NonNull
  public final View vNoPhone;

  @NonNull
  public final View vThirdLoginBind;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The parameter order must match the call at the end of bind.
   */
  private DialogFragmentMineAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAccountPhone, @NonNull TextView btnBindPhone,
      @NonNull TextView btnPasswordSetting, @NonNull Group gHasPhone, @NonNull Group gNoPhone,
      @NonNull ImageView ivAccountPassword, @NonNull ImageView ivAccountPhone,
      @NonNull ImageView ivAccountThirdType, @NonNull ImageView ivBack, @NonNull ImageView ivMenu,
      @NonNull ImageView ivPreLoginType, @NonNull ImageView ivThirdTypeForward,
      @NonNull TextView tvAccountPassword, @NonNull TextView tvAccountPhone,
      @NonNull TextView tvAccountThirdType, @NonNull TextView tvLoginAccount,
      @NonNull TextView tvLoginPrompt2, @NonNull TextView tvNoPhoneAccountName,
      @NonNull TextView tvPhonePrefix, @NonNull TextView tvPhoneSuffix,
      @NonNull TextView tvPreLoginType, @NonNull TextView tvTitle,
      @NonNull View vBgLoginPassword, @NonNull View vBgPhone, @NonNull View vNoPhone,
      @NonNull View vThirdLoginBind) {
    this.rootView = rootView;
    this.btnAccountPhone = btnAccountPhone;
    this.btnBindPhone = btnBindPhone;
    this.btnPasswordSetting = btnPasswordSetting;
    this.gHasPhone = gHasPhone;
    this.gNoPhone = gNoPhone;
    this.ivAccountPassword = ivAccountPassword;
    this.ivAccountPhone = ivAccountPhone;
    this.ivAccountThirdType = ivAccountThirdType;
    this.ivBack = ivBack;
    this.ivMenu = ivMenu;
    this.ivPreLoginType = ivPreLoginType;
    this.ivThirdTypeForward = ivThirdTypeForward;
    this.tvAccountPassword = tvAccountPassword;
    this.tvAccountPhone = tvAccountPhone;
    this.tvAccountThirdType = tvAccountThirdType;
    this.tvLoginAccount = tvLoginAccount;
    this.tvLoginPrompt2 = tvLoginPrompt2;
    this.tvNoPhoneAccountName = tvNoPhoneAccountName;
    this.tvPhonePrefix = tvPhonePrefix;
    this.tvPhoneSuffix = tvPhoneSuffix;
    this.tvPreLoginType = tvPreLoginType;
    this.tvTitle = tvTitle;
    this.vBgLoginPassword = vBgLoginPassword;
    this.vBgPhone = vBgPhone;
    this.vNoPhone = vNoPhone;
    this.vThirdLoginBind = vThirdLoginBind;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view object that bind received, which is the view a dialog or fragment
    // would install as its content.
    return rootView;
  }

  @NonNull
  public static DialogFragmentMineAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentMineAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false on purpose. With true, the inflater would return the parent instead of the
    // layout root, and bind would then search and cast the wrong view. The parent is still passed
    // so the root gets LayoutParams suited to it.
    View root = inflater.inflate(R.layout.p0, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflating, so parent must be non-null whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentMineAccountBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed. That id feeds the error message.
    int id;
    // Each null lookup breaks out of this block, which skips the remaining lookups and the
    // constructor. For example, if the first two views are found but R.id.a2 is absent, id equals
    // R.id.a2 on exit, and the exception names that resource.
    missingId: {
      id = R.id.M1;
      // findViewById searches rootView and its descendants. Its generic result is cast on
      // assignment, so a view of another class under this id throws ClassCastException here
      // instead of yielding null.
      TextView btnAccountPhone = rootView.findViewById(id);
      if (btnAccountPhone == null) {
        break missingId;
      }

      id = R.id.P1;
      TextView btnBindPhone = rootView.findViewById(id);
      if (btnBindPhone == null) {
        break missingId;
      }

      id = R.id.a2;
      TextView btnPasswordSetting = rootView.findViewById(id);
      if (btnPasswordSetting == null) {
        break missingId;
      }

      id = R.id.v4;
      Group gHasPhone = rootView.findViewById(id);
      if (gHasPhone == null) {
        break missingId;
      }

      id = R.id.B4;
      Group gNoPhone = rootView.findViewById(id);
      if (gNoPhone == null) {
        break missingId;
      }

      id = R.id.q5;
      ImageView ivAccountPassword = rootView.findViewById(id);
      if (ivAccountPassword == null) {
        break missingId;
      }

      id = R.id.r5;
      ImageView ivAccountPhone = rootView.findViewById(id);
      if (ivAccountPhone == null) {
        break missingId;
      }

      id = R.id.s5;
      ImageView ivAccountThirdType = rootView.findViewById(id);
      if (ivAccountThirdType == null) {
        break missingId;
      }

      id = R.id.J5;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.e6;
      ImageView ivMenu = rootView.findViewById(id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.p6;
      ImageView ivPreLoginType = rootView.findViewById(id);
      if (ivPreLoginType == null) {
        break missingId;
      }

      id = R.id.B6;
      ImageView ivThirdTypeForward = rootView.findViewById(id);
      if (ivThirdTypeForward == null) {
        break missingId;
      }

      id = R.id.vc;
      TextView tvAccountPassword = rootView.findViewById(id);
      if (tvAccountPassword == null) {
        break missingId;
      }

      id = R.id.wc;
      TextView tvAccountPhone = rootView.findViewById(id);
      if (tvAccountPhone == null) {
        break missingId;
      }

      id = R.id.yc;
      TextView tvAccountThirdType = rootView.findViewById(id);
      if (tvAccountThirdType == null) {
        break missingId;
      }

      id = R.id.be;
      TextView tvLoginAccount = rootView.findViewById(id);
      if (tvLoginAccount == null) {
        break missingId;
      }

      id = R.id.de;
      TextView tvLoginPrompt2 = rootView.findViewById(id);
      if (tvLoginPrompt2 == null) {
        break missingId;
      }

      id = R.id.ve;
      TextView tvNoPhoneAccountName = rootView.findViewById(id);
      if (tvNoPhoneAccountName == null) {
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

      id = R.id.Ve;
      TextView tvPreLoginType = rootView.findViewById(id);
      if (tvPreLoginType == null) {
        break missingId;
      }

      id = R.id.Of;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wg;
      View vBgLoginPassword = rootView.findViewById(id);
      if (vBgLoginPassword == null) {
        break missingId;
      }

      id = R.id.Ag;
      View vBgPhone = rootView.findViewById(id);
      if (vBgPhone == null) {
        break missingId;
      }

      id = R.id.Ug;
      View vNoPhone = rootView.findViewById(id);
      if (vNoPhone == null) {
        break missingId;
      }

      id = R.id.fh;
      View vThirdLoginBind = rootView.findViewById(id);
      if (vThirdLoginBind == null) {
        break missingId;
      }

      // Reached only after all twenty-six lookups succeed. The cast still throws
      // ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new DialogFragmentMineAccountBinding((ConstraintLayout) rootView, btnAccountPhone,
          btnBindPhone, btnPasswordSetting, gHasPhone, gNoPhone, ivAccountPassword, ivAccountPhone,
          ivAccountThirdType, ivBack, ivMenu, ivPreLoginType, ivThirdTypeForward,
          tvAccountPassword, tvAccountPhone, tvAccountThirdType, tvLoginAccount, tvLoginPrompt2,
          tvNoPhoneAccountName, tvPhonePrefix, tvPhoneSuffix, tvPreLoginType, tvTitle,
          vBgLoginPassword, vBgPhone, vNoPhone, vThirdLoginBind);
    }
    // getResources().getResourceName turns the numeric id into its package:type/entry name. It
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked exception, so callers of bind and inflate are not forced to catch it.
    // The message is the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
