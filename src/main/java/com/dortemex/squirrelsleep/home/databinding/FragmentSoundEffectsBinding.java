/*
 * Binds layout R.layout.h1 to a holder with its ConstraintLayout root, a RecyclerView under
 * R.id.P9 and a TabLayout under R.id.vb. inflate builds the tree and passes the root to bind,
 * which finds both children in that order. bind then either returns the full binding or throws a
 * NullPointerException naming the first missing id.
 */
package com.dortemex.squirrelsleep.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortemex.squirrelsleep.home.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Use the {@link FragmentSoundEffectsBinding#inflate} static method to
 * create a new instance of this binding class.
 */
public final class FragmentSoundEffectsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Private, so every instance comes from bind with both children already found.
   */
  private FragmentSoundEffectsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rv, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.rv = rv;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSoundEffectsBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSoundEffectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root. The manual addView below
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.h1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSoundEffectsBinding bind(@NonNull View rootView) {
    // Any missing view jumps to the error below.
    int id;
    missingId: {
      // If this lookup fails, the TabLayout is never looked up, and the error names R.id.P9.
      id = R.id.P9;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.vb;
      // A view under R.id.vb that is not a TabLayout throws ClassCastException at this assignment.
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout for this cast to succeed.
      return new FragmentSoundEffectsBinding((ConstraintLayout) rootView, rv, tabLayout);
    }
    // id holds whichever lookup broke out, so the message points at that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
