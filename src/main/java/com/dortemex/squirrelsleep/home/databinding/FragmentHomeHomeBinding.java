/*
 * Binds nine views of R.layout.R0 to public final fields: an AppCompatImageView, three ImageViews,
 * a RecyclerView and four TextViews. Callers get a binding either by inflating, which creates the
 * tree and forwards its root, or by calling bind on a root they already have. bind finds each view
 * with findViewById, which searches the root and all of its descendants. It stops at the first id
 * that yields null, so a binding exists only when all nine views were found.
 */
package com.dortemex.squirrelsleep.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortemex.squirrelsleep.home.R;

public final class FragmentHomeHomeBinding implements ViewBinding {
  /**
   * This is the same object as the root passed to bind, and getRoot returns it unchanged.
   */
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
  public final RecyclerView rv;

  @NonNull
  public final TextView tvCompanionshipTime;

  @NonNull
  public final TextView tvGreetCustom;

  @NonNull
  public final TextView tvSleepReport;

  @NonNull
  public final TextView tvSleepTracking;

  private FragmentHomeHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bgClipSky, @NonNull ImageView ivFavorite,
      @NonNull ImageView ivHistory, @NonNull ImageView ivMoon, @NonNull RecyclerView rv,
      @NonNull TextView tvCompanionshipTime, @NonNull TextView tvGreetCustom,
      @NonNull TextView tvSleepReport, @NonNull TextView tvSleepTracking) {
    this.rootView = rootView;
    this.bgClipSky = bgClipSky;
    this.ivFavorite = ivFavorite;
    this.ivHistory = ivHistory;
    this.ivMoon = ivMoon;
    this.rv = rv;
    this.tvCompanionshipTime = tvCompanionshipTime;
    this.tvGreetCustom = tvGreetCustom;
    this.tvSleepReport = tvSleepReport;
    this.tvSleepTracking = tvSleepTracking;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params from parent while still
    // returning the inflated root, which bind needs. Attaching, if asked for, follows.
    View root = inflater.inflate(R.layout.R0, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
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

      // If an id resolves to a view of a different type, this throws ClassCastException rather
      // than the missing-view error. The generic return of findViewById is cast to the declared
      // type.
      id = R.id.P9;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.wd;
      TextView tvCompanionshipTime = rootView.findViewById(id);
      if (tvCompanionshipTime == null) {
        break missingId;
      }

      id = R.id.Rd;
      TextView tvGreetCustom = rootView.findViewById(id);
      if (tvGreetCustom == null) {
        break missingId;
      }

      id = R.id.rf;
      TextView tvSleepReport = rootView.findViewById(id);
      if (tvSleepReport == null) {
        break missingId;
      }

      id = R.id.zf;
      TextView tvSleepTracking = rootView.findViewById(id);
      if (tvSleepTracking == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. A root that is not a ConstraintLayout fails
      // the cast with ClassCastException.
      return new FragmentHomeHomeBinding((ConstraintLayout) rootView, bgClipSky, ivFavorite,
          ivHistory, ivMoon, rv, tvCompanionshipTime, tvGreetCustom, tvSleepReport,
          tvSleepTracking);
    }
    // Here id holds the last id assigned, which is the one whose lookup failed. For example, if
    // only tvSleepReport is absent, the message names the resource of R.id.rf.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
