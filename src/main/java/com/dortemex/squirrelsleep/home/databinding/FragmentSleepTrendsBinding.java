/*
 * Binds layout R.layout.g1 to a holder with its ConstraintLayout root and four child views: an
 * ImageView, a RecyclerView, a TabLayout and a TextView. inflate builds the tree and hands the
 * root to bind, which finds each child by id in a fixed order. Only when all four are present does
 * bind return a binding. Otherwise the first missing id is reported in a NullPointerException.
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

/**
 * Use the {@link FragmentSleepTrendsBinding#inflate} static method to
 * create a new instance of this binding class.
 */
public final class FragmentSleepTrendsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final RecyclerView rvContent;

  /**
   * TabLayout comes from the Material Components library, so the view under R.id.vb must be that
   * class or a subclass.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvEmpty;

  private FragmentSleepTrendsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEmpty, @NonNull RecyclerView rvContent, @NonNull TabLayout tabLayout,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
    this.rvContent = rvContent;
    this.tabLayout = tabLayout;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSleepTrendsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and attachToParent false produce a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSleepTrendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root. The parent, if given,
    // only contributes layout params. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.g1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSleepTrendsBinding bind(@NonNull View rootView) {
    // Any missing view jumps to the error below.
    int id;
    missingId: {
      // The lookups run in the order the fields are declared. The first null breaks out and leaves
      // id naming that view.
      id = R.id.R5;
      ImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.R9;
      // This RecyclerView sits under R.id.R9, unlike the R.id.P9 used by the sibling bindings.
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.vb;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.Fd;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout, otherwise ClassCastException is thrown.
      return new FragmentSleepTrendsBinding((ConstraintLayout) rootView, ivEmpty, rvContent,
          tabLayout, tvEmpty);
    }
    // getResourceName turns the stored id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
