/*
 * Wraps a layout whose FrameLayout root holds one required LinearLayout, exposed as container.
 * Both inflate overloads delegate to bind, which throws a NullPointerException naming the id if
 * that child is absent.
 */
package com.dortemex.squirrelsleep.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortemex.squirrelsleep.home.R;

public final class DialogFragmentSleepMonitorMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout container;

  /**
   * The constructor is private, and bind is its only caller, after confirming that container is
   * non-null.
   */
  private DialogFragmentSleepMonitorMenuBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentSleepMonitorMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentSleepMonitorMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches the root, so it is added to parent at most once, by addView
    // below.
    View root = inflater.inflate(R.layout.I0, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentSleepMonitorMenuBinding bind(@NonNull View rootView) {
    // With a single lookup, no labeled block is needed, and the check throws inline.
    int id = R.id.H2;
    LinearLayout container = rootView.findViewById(id);
    if (container == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(id)));
    }

    // The cast throws ClassCastException when rootView is not a FrameLayout.
    return new DialogFragmentSleepMonitorMenuBinding((FrameLayout) rootView, container);
  }
}
