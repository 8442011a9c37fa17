/*
 * Collects the nineteen required child views of one inflated layout into typed public fields. Both
 * inflate overloads build the tree from R.layout.u0 and end in bind, which also accepts a tree the
 * caller already holds. bind looks up each child by id in a fixed order and throws at the first id
 * with no view. It builds the instance only when all nineteen are present. Nothing changes
 * afterwards: the root and every field are final and are set once by the private constructor.
 */
package com.dortemex.squirrelsleep.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dortemex.squirrelsleep.base.view.GradientView;
import com.dortemex.squirrelsleep.base.view.SelectedGradientTextView;
import com.dortemex.squirrelsleep.home.R;

public final class DialogFragmentMusicDescBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgMusic;

  @NonNull
  public final ImageView imgMusicBig;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ImageView ivPointDown;

  /**
   * bind assigns the findViewById result directly to this GradientView type, so a view of another
   * class at R.id.j7 raises ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final GradientView maskView;

  @NonNull
  public final SeekBar pbPlayMusic;

  /**
   * The view at R.id.Jd must be a SelectedGradientTextView, for the same reason as maskView.
   */
  @NonNull
  public final SelectedGradientTextView tvFavoriteNum;

  @NonNull
  public final TextView tvMusicDesc;

  @NonNull
  public final TextView tvMusicName;

  @NonNull
  public final TextView tvMusicTime;

  @NonNull
  public final TextView tvPlayTime;

  @NonNull
  public final TextView tvTimeSet;

  @NonNull
  public final TextView tvVip;

  @NonNull
  public final View vFavorite;

  @NonNull
  public final View vForward;

  @NonNull
  public final View vList;

  /**
   * Typed as ImageView, unlike the plain View fields around it, so the view at R.id.Vg must be an
   * ImageView or a subclass of it.
   */
  @NonNull
  public final ImageView vPause;

  @NonNull
  public final View vRewind;

  @NonNull
  public final View vTimeSeek;

  /**
   * Private and reached only from bind, which passes all nineteen children after checking each one
   * for null.
   */
  private DialogFragmentMusicDescBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgMusic, @NonNull ImageView imgMusicBig, @NonNull ImageView ivFavorite,
      @NonNull ImageView ivPointDown, @NonNull GradientView maskView, @NonNull SeekBar pbPlayMusic,
      @NonNull SelectedGradientTextView tvFavoriteNum, @NonNull TextView tvMusicDesc,
      @NonNull TextView tvMusicName, @NonNull TextView tvMusicTime, @NonNull TextView tvPlayTime,
      @NonNull TextView tvTimeSet, @NonNull TextView tvVip, @NonNull View vFavorite,
      @NonNull View vForward, @NonNull View vList, @NonNull ImageView vPause,
      @NonNull View vRewind, @NonNull View vTimeSeek) {
    this.rootView = rootView;
    this.imgMusic = imgMusic;
    this.imgMusicBig = imgMusicBig;
    this.ivFavorite = ivFavorite;
    this.ivPointDown = ivPointDown;
    this.maskView = maskView;
    this.pbPlayMusic = pbPlayMusic;
    this.tvFavoriteNum = tvFavoriteNum;
    this.tvMusicDesc = tvMusicDesc;
    this.tvMusicName = tvMusicName;
    this.tvMusicTime = tvMusicTime;
    this.tvPlayTime = tvPlayTime;
    this.tvTimeSet = tvTimeSet;
    this.tvVip = tvVip;
    this.vFavorite = vFavorite;
    this.vForward = vForward;
    this.vList = vList;
    this.vPause = vPause;
    this.vRewind = vRewind;
    this.vTimeSeek = vTimeSeek;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentMusicDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentMusicDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so the parent only supplies layout params; addView
    // then attaches it on request, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.u0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentMusicDescBinding bind(@NonNull View rootView) {
    // Find each required child in turn; on the first missing one, break out with its id.
    int id;
    missingId: {
      id = R.id.f5;
      ImageView imgMusic = rootView.findViewById(id);
      if (imgMusic == null) {
        break missingId;
      }

      id = R.id.g5;
      ImageView imgMusicBig = rootView.findViewById(id);
      if (imgMusicBig == null) {
        break missingId;
      }

      id = R.id.S5;
      ImageView ivFavorite = rootView.findViewById(id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.o6;
      ImageView ivPointDown = rootView.findViewById(id);
      if (ivPointDown == null) {
        break missingId;
      }

      id = R.id.j7;
      GradientView maskView = rootView.findViewById(id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.a9;
      SeekBar pbPlayMusic = rootView.findViewById(id);
      if (pbPlayMusic == null) {
        break missingId;
      }

      id = R.id.Jd;
      SelectedGradientTextView tvFavoriteNum = rootView.findViewById(id);
      if (tvFavoriteNum == null) {
        break missingId;
      }

      id = R.id.je;
      TextView tvMusicDesc = rootView.findViewById(id);
      if (tvMusicDesc == null) {
        break missingId;
      }

      id = R.id.ke;
      TextView tvMusicName = rootView.findViewById(id);
      if (tvMusicName == null) {
        break missingId;
      }

      id = R.id.me;
      TextView tvMusicTime = rootView.findViewById(id);
      if (tvMusicTime == null) {
        break missingId;
      }

      id = R.id.Re;
      TextView tvPlayTime = rootView.findViewById(id);
      if (tvPlayTime == null) {
        break missingId;
      }

      id = R.id.Nf;
      // R.id.Nf is also the id looked up for tvTimeSet in the play bar binding; each bind searches
      // only the tree it is given, so the shared id does not mix the two layouts.
      TextView tvTimeSet = rootView.findViewById(id);
      if (tvTimeSet == null) {
        break missingId;
      }

      id = R.id.Yf;
      TextView tvVip = rootView.findViewById(id);
      if (tvVip == null) {
        break missingId;
      }

      id = R.id.Mg;
      View vFavorite = rootView.findViewById(id);
      if (vFavorite == null) {
        break missingId;
      }

      id = R.id.Ng;
      View vForward = rootView.findViewById(id);
      if (vForward == null) {
        break missingId;
      }

      id = R.id.Rg;
      View vList = rootView.findViewById(id);
      if (vList == null) {
        break missingId;
      }

      id = R.id.Vg;
      ImageView vPause = rootView.findViewById(id);
      if (vPause == null) {
        break missingId;
      }

      id = R.id.ah;
      View vRewind = rootView.findViewById(id);
      if (vRewind == null) {
        break missingId;
      }

      id = R.id.gh;
      View vTimeSeek = rootView.findViewById(id);
      if (vTimeSeek == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, or this throws
      // ClassCastException even though every child was found.
      return new DialogFragmentMusicDescBinding((ConstraintLayout) rootView, imgMusic, imgMusicBig,
          ivFavorite, ivPointDown, maskView, pbPlayMusic, tvFavoriteNum, tvMusicDesc, tvMusicName,
          tvMusicTime, tvPlayTime, tvTimeSet, tvVip, vFavorite, vForward, vList, vPause, vRewind,
          vTimeSeek);
    }
    // If R.id.f5 is found but R.id.g5 is not, id is g5 at the break, and getResourceName turns it
    // into the package:type/entry string shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
