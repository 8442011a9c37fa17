/*
 * Wraps one inflated item layout in a holder with typed references to an image, a RecyclerView, a
 * TabLayout, a title TextView and a plain View. Both inflate overloads end in bind. bind looks up
 * the five children by id and either builds the holder or throws a NullPointerException naming the
 * first id it could not find, so any binding it returns has every field set.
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
import com.google.android.material.tabs.TabLayout;

public final class ItemSleepSoundRecordBinding implements ViewBinding {
  /**
   * Top view of the bound layout, returned by getRoot(); bind casts the view it is given to
   * ConstraintLayout before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is assigned once in the constructor from a lookup that bind has already
   * checked for null, and is never reassigned.
   */
  @NonNull
  public final ImageView ivRvNoData;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vTitleFront;

  private ItemSleepSoundRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRvNoData, @NonNull RecyclerView rv, @NonNull TabLayout tabLayout,
      @NonNull TextView tvTitle, @NonNull View vTitleFront) {
    this.rootView = rootView;
    this.ivRvNoData = ivRvNoData;
    this.rv = rv;
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
    this.vTitleFront = vTitleFront;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build the root's layout params from, so
   * the root's layout_ attributes from the XML are not applied.
   */
  @NonNull
  public static ItemSleepSoundRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because the attach step calls addView
   * on it.
   */
  @NonNull
  public static ItemSleepSoundRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching: inflate with attach true would return the
    // parent instead of the new root, and bind needs the new root; the parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.N1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks children up in the fixed order image, list, tabs, title, front view. If the list is
   * absent, id still holds the list's id when the block is left, and the tabs, title and front
   * view are never looked up.
   */
  @NonNull
  public static ItemSleepSoundRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.u6;
      ImageView ivRvNoData = rootView.findViewById(id);
      if (ivRvNoData == null) {
        break missingId;
      }

      id = R.id.P9;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.vb;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.Of;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.hh;
      View vTitleFront = rootView.findViewById(id);
      if (vTitleFront == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the given root is a ConstraintLayout, so bind
      // only accepts a tree whose top view has that type.
      return new ItemSleepSoundRecordBinding((ConstraintLayout) rootView, ivRvNoData, rv, tabLayout,
          tvTitle, vTitleFront);
    }
    // Reached only through a break, so id is the lookup that failed; the numeric id is turned into
    // its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
