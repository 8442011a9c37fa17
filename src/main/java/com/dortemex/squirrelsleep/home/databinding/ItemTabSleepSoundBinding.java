/*
 * Binds a small item layout with two TextViews, a badge text and a label text, under a
 * ConstraintLayout root. inflate creates the tree and passes it to bind. bind requires both ids to
 * resolve, returning the filled holder or throwing a NullPointerException that names the resource
 * it could not find.
 */
package com.dortemex.squirrelsleep.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dortemex.squirrelsleep.home.R;

public final class ItemTabSleepSoundBinding implements ViewBinding {
  /**
   * Bound tree's top view, returned by getRoot(); it must be a ConstraintLayout for bind's cast to
   * succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvBadge;

  @NonNull
  public final TextView tvSleepSound;

  private ItemTabSleepSoundBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvBadge,
      @NonNull TextView tvSleepSound) {
    this.rootView = rootView;
    this.tvBadge = tvBadge;
    this.tvSleepSound = tvSleepSound;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabSleepSoundBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into layout params until
    // some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabSleepSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the item root; with true the inflater would return
    // the parent instead.
    View root = inflater.inflate(R.layout.R1, parent, false);
    if (attachToParent) {
      // Callers asking to attach must pass a non-null parent, because this line calls addView on
      // it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabSleepSoundBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The badge is looked up first and the label second. If both are missing, only the badge's id
    // appears in the message.
    missingId: {
      id = R.id.Sc;
      TextView tvBadge = rootView.findViewById(id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.xf;
      TextView tvSleepSound = rootView.findViewById(id);
      if (tvSleepSound == null) {
        break missingId;
      }

      return new ItemTabSleepSoundBinding((ConstraintLayout) rootView, tvBadge, tvSleepSound);
    }
    // The resource name of the failing id is used so the exception tells which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
