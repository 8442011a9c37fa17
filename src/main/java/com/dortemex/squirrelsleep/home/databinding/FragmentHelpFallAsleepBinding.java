/*
 * Binds six views of R.layout.Q0: an AppCompatImageView, three ImageViews, a TabLayout and a
 * ViewPager2. Both inflate overloads go through bind, which checks the ids one at a time in field
 * order. It builds the binding only once all six are found, so callers may use every public field
 * without null checks. The first failed lookup ends the search and is reported by resource name in
 * a NullPointerException.
 */
package com.dortemex.squirrelsleep.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dortemex.squirrelsleep.home.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentHelpFallAsleepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bgClipSky;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final ImageView ivMoon;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 vpContainer;

  private FragmentHelpFallAsleepBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bgClipSky, @NonNull ImageView ivFavorite,
      @NonNull ImageView ivHistory, @NonNull ImageView ivMoon, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 vpContainer) {
    this.rootView = rootView;
    this.bgClipSky = bgClipSky;
    this.ivFavorite = ivFavorite;
    this.ivHistory = ivHistory;
    this.ivMoon = ivMoon;
    this.tabLayout = tabLayout;
    this.vpContainer = vpContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpFallAsleepBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching, so the root gets no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpFallAsleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the new root itself. Attaching separately keeps that
    // root for bind, while parent still shapes its layout params.
    View root = inflater.inflate(R.layout.Q0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpFallAsleepBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The lookup order sets which id is reported: if both R.id.A1 and R.id.qh are absent, only
      // R.id.A1 appears in the message.
      id = R.id.A1;
      AppCompatImageView bgClipSky = rootView.findViewById(id);
      if (bgClipSky == null) {
        break missingId;
      }

      id = R.id.S5;
      ImageView ivFavorite = rootView.findViewById(id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.X5;
      ImageView ivHistory = rootView.findViewById(id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.f6;
      ImageView ivMoon = rootView.findViewById(id);
      if (ivMoon == null) {
        break missingId;
      }

      id = R.id.vb;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.qh;
      ViewPager2 vpContainer = rootView.findViewById(id);
      if (vpContainer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException.
      return new FragmentHelpFallAsleepBinding((ConstraintLayout) rootView, bgClipSky, ivFavorite,
          ivHistory, ivMoon, tabLayout, vpContainer);
    }
    // getResourceName throws Resources.NotFoundException instead if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
