/*
 * Binds the five children of one layout to final fields of a single object: a back icon, a title,
 * a tab strip, a ViewPager2 and a MusicPlayBarView. inflate builds the tree and hands it to bind.
 * bind looks each child up by id, stops at the first absent one and reports its resource name.
 * Otherwise it constructs the object around a ConstraintLayout root.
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
import androidx.viewpager2.widget.ViewPager2;

import com.dortemex.squirrelsleep.home.R;
import com.dortemex.squirrelsleep.home.ui.view.MusicPlayBarView;
import com.google.android.material.tabs.TabLayout;

public final class DialogFragmentMineFavoriteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as the project's MusicPlayBarView, so the view under R.id.v8 must be that class or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final MusicPlayBarView musicBar;

  /**
   * Nothing in this class links the tabs to the pager pages; it only holds both references.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 vpContainer;

  private DialogFragmentMineFavoriteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull MusicPlayBarView musicBar, @NonNull TabLayout tabLayout,
      @NonNull TextView tvTitle, @NonNull ViewPager2 vpContainer) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.musicBar = musicBar;
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
    this.vpContainer = vpContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentMineFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentMineFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attaching is a separate step so that bind always
    // receives the layout root.
    View root = inflater.inflate(R.layout.q0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentMineFavoriteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // R.id.J5 and R.id.Of also serve ivBack and tvTitle in the other bindings of this package.
      // They do not clash, because each lookup is limited to this root's subtree.
      id = R.id.J5;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.v8;
      MusicPlayBarView musicBar = rootView.findViewById(id);
      if (musicBar == null) {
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

      id = R.id.qh;
      ViewPager2 vpContainer = rootView.findViewById(id);
      if (vpContainer == null) {
        break missingId;
      }

      return new DialogFragmentMineFavoriteBinding((ConstraintLayout) rootView, ivBack, musicBar,
          tabLayout, tvTitle, vpContainer);
    }
    // id still holds the id whose lookup failed, so the message names exactly one missing view
    // even if later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
