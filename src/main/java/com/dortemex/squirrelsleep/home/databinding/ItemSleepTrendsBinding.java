/*
 * Holds typed references to the RecyclerView, title TextView and plain View of one inflated item
 * layout. inflate creates the tree and hands its root to bind. bind resolves three ids in order
 * and either returns a complete holder or throws a NullPointerException carrying the resource name
 * of the first child it could not find.
 */
package com.dortemex.squirrelsleep.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortemex.squirrelsleep.home.R;

public final class ItemSleepTrendsBinding implements ViewBinding {
  /**
   * The bound tree's top view, also exposed through getRoot(); it must be a ConstraintLayout or
   * bind's cast fails.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vFront;

  private ItemSleepTrendsBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rv,
      @NonNull TextView tvTitle, @NonNull View vFront) {
    this.rootView = rootView;
    this.rv = rv;
    this.tvTitle = tvTitle;
    this.vFront = vFront;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSleepTrendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Calling this with attachToParent true and a null parent fails at addView, so callers attaching
   * must pass a container.
   */
  @NonNull
  public static ItemSleepTrendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here: only then does inflate return the new root for bind rather
    // than the parent. The parent is still used for the root's layout params.
    View root = inflater.inflate(R.layout.O1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order of lookups is list, title, front view. For example, if only the front view is missing,
   * the first two lookups succeed and the message names the front view's id.
   */
  @NonNull
  public static ItemSleepTrendsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.P9;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.Of;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.Og;
      View vFront = rootView.findViewById(id);
      if (vFront == null) {
        break missingId;
      }

      // Only reached when all three lookups returned non-null, so the constructor never receives a
      // null child.
      return new ItemSleepTrendsBinding((ConstraintLayout) rootView, rv, tvTitle, vFront);
    }
    // id keeps the value set just before the failing lookup, so this resolves the name of the
    // missing child, not of one already found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
