/*
 * Binds the views of one inflated layout to typed, final fields, so callers can reach them without
 * doing their own lookups. Callers either use one of the two inflate methods, both of which end in
 * bind, or pass a root they have already inflated straight to bind. bind looks up all forty-two
 * child views in a fixed order. Only when every lookup succeeds does it call the private
 * constructor, so a constructed binding never holds a null field. The first failed lookup instead
 * ends in a NullPointerException that names that view's resource, and nothing is changed after
 * construction.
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

public final class FragmentMineInformationBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout; it is the same view that bind received, and
   * callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The eight anchor fields, like the hot fields and vBg, are typed only as View, so bind checks
   * that each exists but not its class, and callers get only View methods unless they cast.
   */
  @NonNull
  public final View anchor1;

  @NonNull
  public final View anchor2;

  @NonNull
  public final View anchor3;

  @NonNull
  public final View anchor4;

  @NonNull
  public final View anchor5;

  @NonNull
  public final View anchor6;

  @NonNull
  public final View anchor7;

  @NonNull
  public final View anchor8;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final View hotArea;

  @NonNull
  public final View hotAvatar;

  @NonNull
  public final View hotBirth;

  @NonNull
  public final View hotHeight;

  @NonNull
  public final View hotNickName;

  @NonNull
  public final View hotSex;

  @NonNull
  public final View hotWeight;

  @NonNull
  public final ImageView ivArrow2;

  @NonNull
  public final ImageView ivArrow3;

  @NonNull
  public final ImageView ivArrow4;

  @NonNull
  public final ImageView ivArrow5;

  @NonNull
  public final ImageView ivArrow6;

  @NonNull
  public final ImageView ivArrow7;

  @NonNull
  public final ImageView ivArrow8;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvAreaTitle;

  @NonNull
  public final TextView tvAvatarTitle;

  @NonNull
  public final TextView tvBirth;

  @NonNull
  public final TextView tvBirthTitle;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvHeightTitle;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvIdTitle;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvNickNameTitle;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvSexTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWeight;

  @NonNull
  public final TextView tvWeightTitle;

  @NonNull
  public final View vBg;

  /**
   * Private, so instances come only from bind, which passes a found view for every parameter. The
   * argument order in bind must match this list exactly, because most neighbouring parameters
   * share a type and a swap would still compile.
   */
  private FragmentMineInformationBinding(@NonNull ConstraintLayout rootView, @NonNull View anchor1,
      @NonNull View anchor2, @NonNull View anchor3, @NonNull View anchor4, @NonNull View anchor5,
      @NonNull View anchor6, @NonNull View anchor7, @NonNull View anchor8,
      @NonNull TextView btnSave, @NonNull View hotArea, @NonNull View hotAvatar,
      @NonNull View hotBirth, @NonNull View hotHeight, @NonNull View hotNickName,
      @NonNull View hotSex, @NonNull View hotWeight, @NonNull ImageView ivArrow2,
      @NonNull ImageView ivArrow3, @NonNull ImageView ivArrow4, @NonNull ImageView ivArrow5,
      @NonNull ImageView ivArrow6, @NonNull ImageView ivArrow7, @NonNull ImageView ivArrow8,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivBack, @NonNull TextView tvArea,
      @NonNull TextView tvAreaTitle, @NonNull TextView tvAvatarTitle, @NonNull TextView tvBirth,
      @NonNull TextView tvBirthTitle, @NonNull TextView tvHeight, @NonNull TextView tvHeightTitle,
      @NonNull TextView tvId, @NonNull TextView tvIdTitle, @NonNull TextView tvNickName,
      @NonNull TextView tvNickNameTitle, @NonNull TextView tvSex, @NonNull TextView tvSexTitle,
      @NonNull TextView tvTitle, @NonNull TextView tvWeight, @NonNull TextView tvWeightTitle,
      @NonNull View vBg) {
    this.rootView = rootView;
    this.anchor1 = anchor1;
    this.anchor2 = anchor2;
    this.anchor3 = anchor3;
    this.anchor4 = anchor4;
    this.anchor5 = anchor5;
    this.anchor6 = anchor6;
    this.anchor7 = anchor7;
    this.anchor8 = anchor8;
    this.btnSave = btnSave;
    this.hotArea = hotArea;
    this.hotAvatar = hotAvatar;
    this.hotBirth = hotBirth;
    this.hotHeight = hotHeight;
    this.hotNickName = hotNickName;
    this.hotSex = hotSex;
    this.hotWeight = hotWeight;
    this.ivArrow2 = ivArrow2;
    this.ivArrow3 = ivArrow3;
    this.ivArrow4 = ivArrow4;
    this.ivArrow5 = ivArrow5;
    this.ivArrow6 = ivArrow6;
    this.ivArrow7 = ivArrow7;
    this.ivArrow8 = ivArrow8;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.tvArea = tvArea;
    this.tvAreaTitle = tvAreaTitle;
    this.tvAvatarTitle = tvAvatarTitle;
    this.tvBirth = tvBirth;
    this.tvBirthTitle = tvBirthTitle;
    this.tvHeight = tvHeight;
    this.tvHeightTitle = tvHeightTitle;
    this.tvId = tvId;
    this.tvIdTitle = tvIdTitle;
    this.tvNickName = tvNickName;
    this.tvNickNameTitle = tvNickNameTitle;
    this.tvSex = tvSex;
    this.tvSexTitle = tvSexTitle;
    this.tvTitle = tvTitle;
    this.tvWeight = tvWeight;
    this.tvWeightTitle = tvWeightTitle;
    this.vBg = vBg;
  }

  /**
   * Returns the root passed to bind, so getRoot().findViewById with any bound id yields the same
   * view as the matching field.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent; with a null parent the inflater has nothing to build the root's
   * layout params from, so the XML root's layout attributes are not applied until the view is
   * added to a container.
   */
  @NonNull
  public static FragmentMineInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the parent is used only to build layout params
    // for the root. Inflating with true would return the parent instead of the layout's root, and
    // bind would then look up ids on the wrong view.
    View root = inflater.inflate(R.layout.Y0, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView is called on null
    // and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after addView, so if a view is missing the exception is thrown after the root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Does no inflating and accepts any view whose tree holds these ids; findViewById searches the
   * root itself and all its descendants.
   */
  @NonNull
  public static FragmentMineInformationBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block has two exits: the return at its end when every view was found, or a break
    // that jumps to the code after the block with id still set to the lookup that failed.
    missingId: {
      // id is assigned before each lookup, which is what lets a break carry the failing id. For
      // example, if R.id.w0 and R.id.x0 resolve but R.id.y0 does not, the block is left with id
      // equal to R.id.y0 and no later lookup runs, so any later missing views go unreported.
      id = R.id.w0;
      View anchor1 = rootView.findViewById(id);
      if (anchor1 == null) {
        break missingId;
      }

      id = R.id.x0;
      View anchor2 = rootView.findViewById(id);
      if (anchor2 == null) {
        break missingId;
      }

      id = R.id.y0;
      View anchor3 = rootView.findViewById(id);
      if (anchor3 == null) {
        break missingId;
      }

      id = R.id.z0;
      View anchor4 = rootView.findViewById(id);
      if (anchor4 == null) {
        break missingId;
      }

      id = R.id.A0;
      View anchor5 = rootView.findViewById(id);
      if (anchor5 == null) {
        break missingId;
      }

      id = R.id.B0;
      View anchor6 = rootView.findViewById(id);
      if (anchor6 == null) {
        break missingId;
      }

      id = R.id.C0;
      View anchor7 = rootView.findViewById(id);
      if (anchor7 == null) {
        break missingId;
      }

      id = R.id.D0;
      View anchor8 = rootView.findViewById(id);
      if (anchor8 == null) {
        break missingId;
      }

      id = R.id.c2;
      // findViewById is generic, so the cast to TextView happens at this assignment; a view found
      // under this id but of another class throws ClassCastException here rather than the
      // missing-view exception.
      TextView btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.R4;
      View hotArea = rootView.findViewById(id);
      if (hotArea == null) {
        break missingId;
      }

      id = R.id.S4;
      View hotAvatar = rootView.findViewById(id);
      if (hotAvatar == null) {
        break missingId;
      }

      id = R.id.T4;
      View hotBirth = rootView.findViewById(id);
      if (hotBirth == null) {
        break missingId;
      }

      id = R.id.U4;
      View hotHeight = rootView.findViewById(id);
      if (hotHeight == null) {
        break missingId;
      }

      id = R.id.V4;
      View hotNickName = rootView.findViewById(id);
      if (hotNickName == null) {
        break missingId;
      }

      id = R.id.W4;
      View hotSex = rootView.findViewById(id);
      if (hotSex == null) {
        break missingId;
      }

      id = R.id.X4;
      View hotWeight = rootView.findViewById(id);
      if (hotWeight == null) {
        break missingId;
      }

      id = R.id.z5;
      ImageView ivArrow2 = rootView.findViewById(id);
      if (ivArrow2 == null) {
        break missingId;
      }

      id = R.id.A5;
      ImageView ivArrow3 = rootView.findViewById(id);
      if (ivArrow3 == null) {
        break missingId;
      }

      id = R.id.B5;
      ImageView ivArrow4 = rootView.findViewById(id);
      if (ivArrow4 == null) {
        break missingId;
      }

      id = R.id.C5;
      ImageView ivArrow5 = rootView.findViewById(id);
      if (ivArrow5 == null) {
        break missingId;
      }

      id = R.id.D5;
      ImageView ivArrow6 = rootView.findViewById(id);
      if (ivArrow6 == null) {
        break missingId;
      }

      id = R.id.E5;
      ImageView ivArrow7 = rootView.findViewById(id);
      if (ivArrow7 == null) {
        break missingId;
      }

      id = R.id.F5;
      ImageView ivArrow8 = rootView.findViewById(id);
      if (ivArrow8 == null) {
        break missingId;
      }

      id = R.id.I5;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.J5;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.Lc;
      TextView tvArea = rootView.findViewById(id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.Mc;
      TextView tvAreaTitle = rootView.findViewById(id);
      if (tvAreaTitle == null) {
        break missingId;
      }

      id = R.id.Oc;
      TextView tvAvatarTitle = rootView.findViewById(id);
      if (tvAvatarTitle == null) {
        break missingId;
      }

      id = R.id.Tc;
      TextView tvBirth = rootView.findViewById(id);
      if (tvBirth == null) {
        break missingId;
      }

      id = R.id.Uc;
      TextView tvBirthTitle = rootView.findViewById(id);
      if (tvBirthTitle == null) {
        break missingId;
      }

      id = R.id.Sd;
      TextView tvHeight = rootView.findViewById(id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.Td;
      TextView tvHeightTitle = rootView.findViewById(id);
      if (tvHeightTitle == null) {
        break missingId;
      }

      id = R.id.Xd;
      TextView tvId = rootView.findViewById(id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.Yd;
      TextView tvIdTitle = rootView.findViewById(id);
      if (tvIdTitle == null) {
        break missingId;
      }

      id = R.id.re;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.se;
      TextView tvNickNameTitle = rootView.findViewById(id);
      if (tvNickNameTitle == null) {
        break missingId;
      }

      id = R.id.ff;
      TextView tvSex = rootView.findViewById(id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.gf;
      TextView tvSexTitle = rootView.findViewById(id);
      if (tvSexTitle == null) {
        break missingId;
      }

      id = R.id.Of;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.bg;
      TextView tvWeight = rootView.findViewById(id);
      if (tvWeight == null) {
        break missingId;
      }

      id = R.id.cg;
      TextView tvWeightTitle = rootView.findViewById(id);
      if (tvWeightTitle == null) {
        break missingId;
      }

      // The last lookup; getting past it means all forty-two ids resolved under rootView.
      id = R.id.pg;
      View vBg = rootView.findViewById(id);
      if (vBg == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout; a root of any other class
      // passes every lookup and then fails here with a ClassCastException.
      return new FragmentMineInformationBinding((ConstraintLayout) rootView, anchor1, anchor2,
          anchor3, anchor4, anchor5, anchor6, anchor7, anchor8, btnSave, hotArea, hotAvatar,
          hotBirth, hotHeight, hotNickName, hotSex, hotWeight, ivArrow2, ivArrow3, ivArrow4,
          ivArrow5, ivArrow6, ivArrow7, ivArrow8, ivAvatar, ivBack, tvArea, tvAreaTitle,
          tvAvatarTitle, tvBirth, tvBirthTitle, tvHeight, tvHeightTitle, tvId, tvIdTitle,
          tvNickName, tvNickNameTitle, tvSex, tvSexTitle, tvTitle, tvWeight, tvWeightTitle, vBg);
    }
    // Runs only after a break; getResourceName turns the numeric id into its full
    // package:type/entry name, so the message names the resource instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never receive a partly bound result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
