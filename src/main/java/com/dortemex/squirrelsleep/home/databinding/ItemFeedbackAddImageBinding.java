/*
 * Binds layout R.layout.p1, whose root is itself the ImageView. inflate and bind expose that one
 * view twice, as getRoot and as ivAddImage, so no lookup by ID is needed.
 */
package com.dortemex.squirrelsleep.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortemex.squirrelsleep.home.R;

public final class ItemFeedbackAddImageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivAddImage;

  private ItemFeedbackAddImageBinding(@NonNull ImageView rootView,
      @NonNull ImageView ivAddImage) {
    this.rootView = rootView;
    this.ivAddImage = ivAddImage;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackAddImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackAddImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.p1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackAddImageBinding bind(@NonNull View rootView) {
    // This explicit check replaces the missing-view search the other bindings use. A null root
    // fails here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast rather than searched for, so ivAddImage and rootView are the same object. A
    // root of another type throws ClassCastException.
    ImageView ivAddImage = (ImageView) rootView;

    return new ItemFeedbackAddImageBinding((ImageView) rootView, ivAddImage);
  }
}
