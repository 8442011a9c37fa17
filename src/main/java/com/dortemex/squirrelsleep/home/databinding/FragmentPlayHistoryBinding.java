/*
 * Binds eight views of one layout, among them a ConstraintLayout Group, a RecyclerView and a
 * MusicPlayBarView, to typed fields. It uses the same path as the other bindings: inflate hands
 * the inflated root to bind, and bind resolves the ids in a fixed order. The binding is built only
 * when every id resolves; otherwise bind throws a NullPointerException naming the first missing
 * resource.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortemex.squirrelsleep.home.R;
import com.dortemex.squirrelsleep.home.ui.view.MusicPlayBarView;

public final class FragmentPlayHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group draws nothing itself, but changing its visibility applies to every
   * view it references, so it is looked up and bound like an ordinary view.
   */
  @NonNull
  public final Group gEmpty;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final MusicPlayBarView mpbView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvTitle;

  private FragmentPlayHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull Group gEmpty,
      @NonNull ImageView ivBack, @NonNull ImageView ivEmpty, @NonNull MusicPlayBarView mpbView,
      @NonNull RecyclerView rv, @NonNull TextView tvClear, @NonNull TextView tvEmpty,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.gEmpty = gEmpty;
    this.ivBack = ivBack;
    this.ivEmpty = ivEmpty;
    this.mpbView = mpbView;
    this.rv = rv;
    this.tvClear = tvClear;
    this.tvEmpty = tvEmpty;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately, so bind gets the
    // layout's own root and not the parent.
    View root = inflater.inflate(R.layout.Z0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayHistoryBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.t4;
      Group gEmpty = rootView.findViewById(id);
      if (gEmpty == null) {
        break missingId;
      }

      // Lookups are scoped to the tree under rootView, so this id, also used for ivBack in
      // FragmentMineInformationBinding, causes no clash between the two bindings.
      id = R.id.J5;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.R5;
      ImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.V7;
      // MusicPlayBarView is found and cast like the framework views; if a view of another class
      // sits under this id, the assignment throws ClassCastException.
      MusicPlayBarView mpbView = rootView.findViewById(id);
      if (mpbView == null) {
        break missingId;
      }

      id = R.id.P9;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.sd;
      TextView tvClear = rootView.findViewById(id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.Fd;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.Of;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root must also be a ConstraintLayout,
      // or this cast throws.
      return new FragmentPlayHistoryBinding((ConstraintLayout) rootView, gEmpty, ivBack, ivEmpty,
          mpbView, rv, tvClear, tvEmpty, tvTitle);
    }
    // id still holds the value assigned just before the failed lookup, and that value is turned
    // into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
