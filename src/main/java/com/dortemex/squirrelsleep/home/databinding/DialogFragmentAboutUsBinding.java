/*
 * Binds the about-us dialog layout's views, two images and eleven text views, to typed fields. It
 * follows the same inflate-then-bind path as the home screen binding. inflate() never attaches
 * during inflation, bind() resolves every view by ID and throws on the first absent one, and the
 * constructor only stores the results. The root is cast to ConstraintLayout and returned by
 * getRoot().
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

public final class DialogFragmentAboutUsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCustomHotline;

  @NonNull
  public final TextView tvCustomHotlineTitle;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvEmailTitle;

  @NonNull
  public final TextView tvIcp;

  @NonNull
  public final TextView tvLogo;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleContent;

  @NonNull
  public final TextView tvVersion;

  /**
   * The constructor is private, so instances come only from bind(), which has already checked that
   * every argument was found.
   */
  private DialogFragmentAboutUsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivLogo, @NonNull TextView tvContent, @NonNull TextView tvCustomHotline,
      @NonNull TextView tvCustomHotlineTitle, @NonNull TextView tvEmail,
      @NonNull TextView tvEmailTitle, @NonNull TextView tvIcp, @NonNull TextView tvLogo,
      @NonNull TextView tvPrivacy, @NonNull TextView tvTitle, @NonNull TextView tvTitleContent,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.tvContent = tvContent;
    this.tvCustomHotline = tvCustomHotline;
    this.tvCustomHotlineTitle = tvCustomHotlineTitle;
    this.tvEmail = tvEmail;
    this.tvEmailTitle = tvEmailTitle;
    this.tvIcp = tvIcp;
    this.tvLogo = tvLogo;
    this.tvPrivacy = tvPrivacy;
    this.tvTitle = tvTitle;
    this.tvTitleContent = tvTitleContent;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's layout params from the XML are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.Y, parent, false);
    if (attachToParent) {
      // If attachToParent is true with a null parent, this throws after inflation has already run.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentAboutUsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order of the fields, and id is reassigned before each one so that on a
    // break it holds the ID that failed. For example, if tvEmail is absent, the lookups from
    // ivBack through tvCustomHotlineTitle succeed, id is left at tvEmail's ID, and the exception
    // names that resource.
    missingId: {
      id = R.id.J5;
      // findViewById searches the root and all of its descendants, so a view nested at any depth
      // under the root satisfies the lookup.
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.d6;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.yd;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.zd;
      TextView tvCustomHotline = rootView.findViewById(id);
      if (tvCustomHotline == null) {
        break missingId;
      }

      id = R.id.Ad;
      TextView tvCustomHotlineTitle = rootView.findViewById(id);
      if (tvCustomHotlineTitle == null) {
        break missingId;
      }

      id = R.id.Dd;
      TextView tvEmail = rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.Ed;
      TextView tvEmailTitle = rootView.findViewById(id);
      if (tvEmailTitle == null) {
        break missingId;
      }

      id = R.id.Wd;
      TextView tvIcp = rootView.findViewById(id);
      if (tvIcp == null) {
        break missingId;
      }

      id = R.id.ee;
      TextView tvLogo = rootView.findViewById(id);
      if (tvLogo == null) {
        break missingId;
      }

      id = R.id.We;
      TextView tvPrivacy = rootView.findViewById(id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.Of;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.Pf;
      TextView tvTitleContent = rootView.findViewById(id);
      if (tvTitleContent == null) {
        break missingId;
      }

      id = R.id.Vf;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast assumes the root view is a ConstraintLayout. Any other root type throws a
      // ClassCastException here, even after every child was found.
      return new DialogFragmentAboutUsBinding((ConstraintLayout) rootView, ivBack, ivLogo,
          tvContent, tvCustomHotline, tvCustomHotlineTitle, tvEmail, tvEmailTitle, tvIcp, tvLogo,
          tvPrivacy, tvTitle, tvTitleContent, tvVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view raises an exception carrying the resource name instead of returning null, so
    // a partly filled binding is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
