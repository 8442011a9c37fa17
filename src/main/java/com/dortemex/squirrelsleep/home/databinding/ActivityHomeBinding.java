/*
 * Binds the home screen layout's views to typed fields. inflate() inflates the layout without
 * attaching it, adds the root to the parent if asked, then hands the root to bind(). bind() looks
 * up each child by ID in a fixed order and builds the binding only if all of them are found. The
 * root must itself be a ConstraintLayout, and it is exposed both through getRoot() and as the main
 * field.
 */
package com.dortemex.squirrelsleep.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dortemex.squirrelsleep.home.R;
import com.dortemex.squirrelsleep.home.ui.view.MusicPlayBarView;
import com.google.android.material.tabs.TabLayout;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group gBanner;

  @NonNull
  public final ImageView ivCloseBanner;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final MusicPlayBarView musicBar;

  @NonNull
  public final TabLayout tabLayoutBottom;

  @NonNull
  public final ViewPager2 vpBanner;

  @NonNull
  public final ViewPager2 vpContainer;

  private ActivityHomeBinding(@NonNull ConstraintLayout rootView, @NonNull Group gBanner,
      @NonNull ImageView ivCloseBanner, @NonNull ConstraintLayout main,
      @NonNull MusicPlayBarView musicBar, @NonNull TabLayout tabLayoutBottom,
      @NonNull ViewPager2 vpBanner, @NonNull ViewPager2 vpContainer) {
    this.rootView = rootView;
    this.gBanner = gBanner;
    this.ivCloseBanner = ivCloseBanner;
    this.main = main;
    this.musicBar = musicBar;
    this.tabLayoutBottom = tabLayoutBottom;
    this.vpBanner = vpBanner;
    this.vpContainer = vpContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot set to false returns the inflated root rather than the parent,
    // and bind() needs that root. The parent is still passed so the root's layout params are
    // created for it.
    View root = inflater.inflate(R.layout.C, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, otherwise this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding that view's ID, so
    // the code after the block can name it. The first missing view, in this order, is the one
    // reported.
    missingId: {
      id = R.id.q4;
      Group gBanner = rootView.findViewById(id);
      if (gBanner == null) {
        break missingId;
      }

      id = R.id.M5;
      ImageView ivCloseBanner = rootView.findViewById(id);
      if (ivCloseBanner == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A layout whose root is not a ConstraintLayout
      // therefore fails here with a ClassCastException instead of the missing-ID error.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.v8;
      MusicPlayBarView musicBar = rootView.findViewById(id);
      if (musicBar == null) {
        break missingId;
      }

      id = R.id.wb;
      TabLayout tabLayoutBottom = rootView.findViewById(id);
      if (tabLayoutBottom == null) {
        break missingId;
      }

      id = R.id.ph;
      ViewPager2 vpBanner = rootView.findViewById(id);
      if (vpBanner == null) {
        break missingId;
      }

      id = R.id.qh;
      ViewPager2 vpContainer = rootView.findViewById(id);
      if (vpContainer == null) {
        break missingId;
      }

      return new ActivityHomeBinding((ConstraintLayout) rootView, gBanner, ivCloseBanner, main,
          musicBar, tabLayoutBottom, vpBanner, vpContainer);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
