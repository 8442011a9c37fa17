/*
 * Binds six views of R.layout.S0: an AppCompatImageView, two ImageViews, a RecyclerView and two
 * TextViews. inflate creates the tree from the layout, and bind looks up each id in turn. bind
 * builds the binding only when every lookup returns a view. A failed lookup stops the search at
 * once and throws, so a partly filled binding is never returned.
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

public final class FragmentHomeMineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bgClipSky;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final RecyclerView rvOperation;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvToLogin;

  private FragmentHomeMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bgClipSky, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivSetting, @NonNull RecyclerView rvOperation, @NonNull TextView tvNickName,
      @NonNull TextView tvToLogin) {
    this.rootView = rootView;
    this.bgClipSky = bgClipSky;
    this.ivAvatar = ivAvatar;
    this.ivSetting = ivSetting;
    this.rvOperation = rvOperation;
    this.tvNickName = tvNickName;
    this.tvToLogin = tvToLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, which leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attachToParent is true, because inflating with attach set
    // returns the parent, not the new root that bind expects.
    View root = inflater.inflate(R.layout.S0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeMineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in field order. The first null breaks out of the block with id still set to
      // the id just tried.
      id = R.id.A1;
      AppCompatImageView bgClipSky = rootView.findViewById(id);
      if (bgClipSky == null) {
        break missingId;
      }

      id = R.id.I5;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.w6;
      ImageView ivSetting = rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.V9;
      RecyclerView rvOperation = rootView.findViewById(id);
      if (rvOperation == null) {
        break missingId;
      }

      id = R.id.re;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.Qf;
      TextView tvToLogin = rootView.findViewById(id);
      if (tvToLogin == null) {
        break missingId;
      }

      // The root itself is cast, not looked up, so bind fails with ClassCastException when given a
      // root of another type.
      return new FragmentHomeMineBinding((ConstraintLayout) rootView, bgClipSky, ivAvatar, ivSetting,
          rvOperation, tvNickName, tvToLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the prefix followed by the full resource name from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
