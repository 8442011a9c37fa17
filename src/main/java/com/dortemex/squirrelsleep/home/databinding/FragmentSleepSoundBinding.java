/*
 * Binds layout R.layout.e1 to a holder with its ConstraintLayout root and one RecyclerView found
 * under R.id.P9. inflate builds the tree and hands the root to bind. bind either returns a
 * complete binding or throws a NullPointerException naming the missing id.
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

/**
 * Use the {@link FragmentSleepSoundBinding#inflate} static method to
 * create a new instance of this binding class.
 */
public final class FragmentSleepSoundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rv;

  private FragmentSleepSoundBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.rv = rv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSleepSoundBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and attachToParent false give a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSleepSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout root itself is returned. A true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.e1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSleepSoundBinding bind(@NonNull View rootView) {
    // Any missing view jumps to the error below.
    int id;
    missingId: {
      // The same id is used in other layouts. The lookup is scoped to this root's subtree, so
      // there is no clash.
      id = R.id.P9;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root, or ClassCastException is thrown.
      return new FragmentSleepSoundBinding((ConstraintLayout) rootView, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
