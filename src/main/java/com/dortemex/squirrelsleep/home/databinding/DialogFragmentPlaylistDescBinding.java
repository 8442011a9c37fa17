/*
 * Inflates one layout and resolves sixteen child views by id into public final fields, so callers
 * use typed references instead of repeated lookups. Both inflate overloads end in bind, and bind
 * can also be called directly on a view tree that was inflated elsewhere. bind checks each view in
 * a fixed order and stops at the first one it cannot find, throwing a NullPointerException that
 * names that id. An instance therefore exists only when every view was found. getRoot returns the
 * ConstraintLayout root.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortemex.squirrelsleep.home.R;
import com.dortemex.squirrelsleep.home.ui.view.MusicPlayBarView;

/**
 * Every reference is set once in the private constructor, and only bind creates an instance, so
 * the fields never change after construction.
 */
public final class DialogFragmentPlaylistDescBinding implements ViewBinding {
  /**
   * This is the root of the inflated layout; it is kept private and exposed through getRoot, and
   * bind casts it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgMusicBig;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ImageView ivPlayAll;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final MusicPlayBarView mpbView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvAllCountTime;

  @NonNull
  public final TextView tvPlayAll;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final TextView tvPlaylistDesc;

  @NonNull
  public final TextView tvSoundSource;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBgRv;

  @NonNull
  public final View vFavorite;

  /**
   * The constructor is private, so the only way to get an instance is through bind, which passes
   * in views it has already checked for null.
   */
  private DialogFragmentPlaylistDescBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgMusicBig, @NonNull ImageView ivBack, @NonNull ImageView ivFavorite,
      @NonNull ImageView ivPlayAll, @NonNull ImageView ivSort, @NonNull ImageView ivTitle,
      @NonNull MusicPlayBarView mpbView, @NonNull RecyclerView rv,
      @NonNull TextView tvAllCountTime, @NonNull TextView tvPlayAll, @NonNull TextView tvPlayCount,
      @NonNull TextView tvPlaylistDesc, @NonNull TextView tvSoundSource, @NonNull TextView tvTitle,
      @NonNull View vBgRv, @NonNull View vFavorite) {
    this.rootView = rootView;
    this.imgMusicBig = imgMusicBig;
    this.ivBack = ivBack;
    this.ivFavorite = ivFavorite;
    this.ivPlayAll = ivPlayAll;
    this.ivSort = ivSort;
    this.ivTitle = ivTitle;
    this.mpbView = mpbView;
    this.rv = rv;
    this.tvAllCountTime = tvAllCountTime;
    this.tvPlayAll = tvPlayAll;
    this.tvPlayCount = tvPlayCount;
    this.tvPlaylistDesc = tvPlaylistDesc;
    this.tvSoundSource = tvSoundSource;
    this.tvTitle = tvTitle;
    this.vBgRv = vBgRv;
    this.vFavorite = vFavorite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached, so
   * callers must add it themselves.
   */
  @NonNull
  public static DialogFragmentPlaylistDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentPlaylistDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the parent's layout params apply to
    // the root's layout attributes. inflate then returns the layout's own root rather than the
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.E0, parent, false);
    // Attaching happens here, after inflation, so when attachToParent is true the parent must be
    // non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, and findViewById searches rootView itself and all of its
   * descendants.
   */
  @NonNull
  public static DialogFragmentPlaylistDescBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // For example, if imgMusicBig and ivBack are found but ivFavorite is not, id holds R.id.S5 at
    // the break. The remaining views are never looked up, and the exception names that resource.
    missingId: {
      id = R.id.g5;
      ImageView imgMusicBig = rootView.findViewById(id);
      if (imgMusicBig == null) {
        break missingId;
      }

      id = R.id.J5;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.S5;
      ImageView ivFavorite = rootView.findViewById(id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.l6;
      ImageView ivPlayAll = rootView.findViewById(id);
      if (ivPlayAll == null) {
        break missingId;
      }

      id = R.id.z6;
      ImageView ivSort = rootView.findViewById(id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.D6;
      ImageView ivTitle = rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.V7;
      MusicPlayBarView mpbView = rootView.findViewById(id);
      if (mpbView == null) {
        break missingId;
      }

      id = R.id.P9;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.Gc;
      TextView tvAllCountTime = rootView.findViewById(id);
      if (tvAllCountTime == null) {
        break missingId;
      }

      id = R.id.Pe;
      TextView tvPlayAll = rootView.findViewById(id);
      if (tvPlayAll == null) {
        break missingId;
      }

      id = R.id.Qe;
      TextView tvPlayCount = rootView.findViewById(id);
      if (tvPlayCount == null) {
        break missingId;
      }

      id = R.id.Te;
      TextView tvPlaylistDesc = rootView.findViewById(id);
      if (tvPlaylistDesc == null) {
        break missingId;
      }

      id = R.id.Df;
      TextView tvSoundSource = rootView.findViewById(id);
      if (tvSoundSource == null) {
        break missingId;
      }

      id = R.id.Of;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.Dg;
      View vBgRv = rootView.findViewById(id);
      if (vBgRv == null) {
        break missingId;
      }

      id = R.id.Mg;
      View vFavorite = rootView.findViewById(id);
      if (vFavorite == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when every
      // child was found.
      return new DialogFragmentPlaylistDescBinding((ConstraintLayout) rootView, imgMusicBig, ivBack,
          ivFavorite, ivPlayAll, ivSort, ivTitle, mpbView, rv, tvAllCountTime, tvPlayAll,
          tvPlayCount, tvPlaylistDesc, tvSoundSource, tvTitle, vBgRv, vFavorite);
    }
    // Control reaches this line only through a break, and getResourceName turns the id into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
