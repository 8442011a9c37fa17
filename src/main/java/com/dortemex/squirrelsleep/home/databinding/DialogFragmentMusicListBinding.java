/*
 * Binds five required children of the tree built from R.layout.v0 to typed fields. inflate builds
 * the tree and forwards it to bind. bind checks the ids in declaration order and throws
 * NullPointerException naming the first one absent. Otherwise it constructs a read-only holder
 * whose getRoot returns the ConstraintLayout root.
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

public final class DialogFragmentMusicListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPointDown;

  @NonNull
  public final ImageView ivScheduleMode;

  @NonNull
  public final View lineDividing;

  /**
   * Only the RecyclerView reference is held; nothing here sets an adapter or a layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvNowPlayList;

  private DialogFragmentMusicListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPointDown, @NonNull ImageView ivScheduleMode,
      @NonNull View lineDividing, @NonNull RecyclerView rv, @NonNull TextView tvNowPlayList) {
    this.rootView = rootView;
    this.ivPointDown = ivPointDown;
    this.ivScheduleMode = ivScheduleMode;
    this.lineDividing = lineDividing;
    this.rv = rv;
    this.tvNowPlayList = tvNowPlayList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentMusicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps parent-derived layout params; the addView below attaches
    // only on request and then requires a non-null parent.
    View root = inflater.inflate(R.layout.v0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentMusicListBinding bind(@NonNull View rootView) {
    // Find each required child in turn; on the first missing one, break out with its id.
    int id;
    missingId: {
      // R.id.o6 is the same id used for ivPointDown in the music description binding; each bind
      // searches only the tree it is given, so the two do not clash.
      id = R.id.o6;
      ImageView ivPointDown = rootView.findViewById(id);
      if (ivPointDown == null) {
        break missingId;
      }

      id = R.id.v6;
      ImageView ivScheduleMode = rootView.findViewById(id);
      if (ivScheduleMode == null) {
        break missingId;
      }

      id = R.id.Z6;
      View lineDividing = rootView.findViewById(id);
      if (lineDividing == null) {
        break missingId;
      }

      id = R.id.P9;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.xe;
      TextView tvNowPlayList = rootView.findViewById(id);
      if (tvNowPlayList == null) {
        break missingId;
      }

      // The ConstraintLayout cast fails with ClassCastException if the layout's root has another
      // type.
      return new DialogFragmentMusicListBinding((ConstraintLayout) rootView, ivPointDown,
          ivScheduleMode, lineDividing, rv, tvNowPlayList);
    }
    // With R.id.o6 and R.id.v6 found but R.id.Z6 missing, id is Z6 here, so the message names that
    // entry and the later lookups are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
