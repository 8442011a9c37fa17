/*
 * Binds layout R.layout.A1 into ten views held in public final fields: three plain Views, a
 * Barrier, two Groups, two ImageViews and two TextViews. Both inflate overloads end in bind, and
 * only bind reaches the private constructor, so every instance carries all ten as non-null
 * references under a ConstraintLayout root. Callers holding an already inflated view call bind
 * directly. Barrier and Group are looked up like any other view.
 */
package com.dortemex.squirrelsleep.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.dortemex.squirrelsleep.home.R;

public final class ItemPlayingMusicDescBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class under G0 satisfies the lookup; the same holds for
   * anchorVip and bgContainer.
   */
  @NonNull
  public final View anchorParent;

  @NonNull
  public final View anchorVip;

  @NonNull
  public final Barrier bMusicName;

  @NonNull
  public final View bgContainer;

  @NonNull
  public final Group gIsPlaying;

  @NonNull
  public final Group gIsVip;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivIsPlaying;

  @NonNull
  public final TextView tvMusicName;

  @NonNull
  public final TextView tvVip;

  private ItemPlayingMusicDescBinding(@NonNull ConstraintLayout rootView,
      @NonNull View anchorParent, @NonNull View anchorVip, @NonNull Barrier bMusicName,
      @NonNull View bgContainer, @NonNull Group gIsPlaying, @NonNull Group gIsVip,
      @NonNull ImageView ivDelete, @NonNull ImageView ivIsPlaying, @NonNull TextView tvMusicName,
      @NonNull TextView tvVip) {
    this.rootView = rootView;
    this.anchorParent = anchorParent;
    this.anchorVip = anchorVip;
    this.bMusicName = bMusicName;
    this.bgContainer = bgContainer;
    this.gIsPlaying = gIsPlaying;
    this.gIsVip = gIsVip;
    this.ivDelete = ivDelete;
    this.ivIsPlaying = ivIsPlaying;
    this.tvMusicName = tvMusicName;
    this.tvVip = tvVip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayingMusicDescBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no layout params from a parent and nothing null
    // is dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayingMusicDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value the item root, which bind must cast
    // to ConstraintLayout.
    View root = inflater.inflate(R.layout.A1, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, in which case a null parent throws
      // NullPointerException before any binding.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayingMusicDescBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing ID is reported.
    int id;
    // Ten IDs are tried in order, and the first null breaks out with id on that ID. If w4 and ke
    // are both absent, only w4 is reported, since the search stops at the first gap.
    missingId: {
      id = R.id.G0;
      View anchorParent = rootView.findViewById(id);
      if (anchorParent == null) {
        break missingId;
      }

      id = R.id.I0;
      View anchorVip = rootView.findViewById(id);
      if (anchorVip == null) {
        break missingId;
      }

      // R.id.u1 is a view ID and separate from the layout constant R.layout.u1; the two live in
      // different nested classes of R.
      id = R.id.u1;
      // The declared types add casts, so a view under u1, w4 or x4 that is not a Barrier or Group
      // throws ClassCastException, not the missing-view error.
      Barrier bMusicName = rootView.findViewById(id);
      if (bMusicName == null) {
        break missingId;
      }

      id = R.id.B1;
      View bgContainer = rootView.findViewById(id);
      if (bgContainer == null) {
        break missingId;
      }

      id = R.id.w4;
      Group gIsPlaying = rootView.findViewById(id);
      if (gIsPlaying == null) {
        break missingId;
      }

      id = R.id.x4;
      Group gIsVip = rootView.findViewById(id);
      if (gIsVip == null) {
        break missingId;
      }

      id = R.id.O5;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.b6;
      ImageView ivIsPlaying = rootView.findViewById(id);
      if (ivIsPlaying == null) {
        break missingId;
      }

      id = R.id.ke;
      TextView tvMusicName = rootView.findViewById(id);
      if (tvMusicName == null) {
        break missingId;
      }

      id = R.id.Yf;
      TextView tvVip = rootView.findViewById(id);
      if (tvVip == null) {
        break missingId;
      }

      // Built only when all ten lookups returned views; a root that is not a ConstraintLayout
      // fails this cast with ClassCastException.
      return new ItemPlayingMusicDescBinding((ConstraintLayout) rootView, anchorParent, anchorVip,
          bMusicName, bgContainer, gIsPlaying, gIsVip, ivDelete, ivIsPlaying, tvMusicName, tvVip);
    }
    // id holds the first ID that came back null, and getResourceName turns it into its
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
