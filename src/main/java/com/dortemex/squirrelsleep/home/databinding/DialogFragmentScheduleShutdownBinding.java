/*
 * Binds a layout holding a SeekBar, a SwitchCompat, six TextViews and one plain View to final
 * fields, all found by id beneath a ConstraintLayout root. Both inflate overloads end in bind,
 * which looks each view up in declaration order. bind throws a NullPointerException naming the
 * first missing id, so a returned instance always has every field set.
 */
package com.dortemex.squirrelsleep.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dortemex.squirrelsleep.home.R;

/**
 * The fields are assigned once by the private constructor and refer to the views inside the root
 * that bind found.
 */
public final class DialogFragmentScheduleShutdownBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SeekBar pbShutdown;

  @NonNull
  public final SwitchCompat scScheduleShutdown;

  @NonNull
  public final TextView tv15Min;

  @NonNull
  public final TextView tv30Min;

  @NonNull
  public final TextView tv60Min;

  @NonNull
  public final TextView tvAutoShutdown;

  @NonNull
  public final TextView tvShutdown;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBackground;

  private DialogFragmentScheduleShutdownBinding(@NonNull ConstraintLayout rootView,
      @NonNull SeekBar pbShutdown, @NonNull SwitchCompat scScheduleShutdown,
      @NonNull TextView tv15Min, @NonNull TextView tv30Min, @NonNull TextView tv60Min,
      @NonNull TextView tvAutoShutdown, @NonNull TextView tvShutdown, @NonNull TextView tvTitle,
      @NonNull View vBackground) {
    this.rootView = rootView;
    this.pbShutdown = pbShutdown;
    this.scScheduleShutdown = scScheduleShutdown;
    this.tv15Min = tv15Min;
    this.tv30Min = tv30Min;
    this.tv60Min = tv60Min;
    this.tvAutoShutdown = tvAutoShutdown;
    this.tvShutdown = tvShutdown;
    this.tvTitle = tvTitle;
    this.vBackground = vBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentScheduleShutdownBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left unattached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentScheduleShutdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets parent supply layout params for the
    // root, while inflate returns the layout root itself for bind.
    View root = inflater.inflate(R.layout.H0, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only rootView or views anywhere in its subtree can match, since findViewById searches that
   * subtree.
   */
  @NonNull
  public static DialogFragmentScheduleShutdownBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // If pbShutdown is found but scScheduleShutdown is not, id holds R.id.ca when control leaves
    // the block, and later views such as tv15Min are never checked.
    missingId: {
      id = R.id.b9;
      SeekBar pbShutdown = rootView.findViewById(id);
      if (pbShutdown == null) {
        break missingId;
      }

      id = R.id.ca;
      SwitchCompat scScheduleShutdown = rootView.findViewById(id);
      if (scScheduleShutdown == null) {
        break missingId;
      }

      id = R.id.qc;
      TextView tv15Min = rootView.findViewById(id);
      if (tv15Min == null) {
        break missingId;
      }

      id = R.id.rc;
      TextView tv30Min = rootView.findViewById(id);
      if (tv30Min == null) {
        break missingId;
      }

      id = R.id.sc;
      TextView tv60Min = rootView.findViewById(id);
      if (tv60Min == null) {
        break missingId;
      }

      id = R.id.Nc;
      TextView tvAutoShutdown = rootView.findViewById(id);
      if (tvAutoShutdown == null) {
        break missingId;
      }

      id = R.id.hf;
      TextView tvShutdown = rootView.findViewById(id);
      if (tvShutdown == null) {
        break missingId;
      }

      // R.id.Of is also the tvTitle id in the other bindings here. Each lookup searches only its
      // own root, so the shared id does not mix views across layouts.
      id = R.id.Of;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.og;
      View vBackground = rootView.findViewById(id);
      if (vBackground == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new DialogFragmentScheduleShutdownBinding((ConstraintLayout) rootView, pbShutdown,
          scScheduleShutdown, tv15Min, tv30Min, tv60Min, tvAutoShutdown, tvShutdown, tvTitle,
          vBackground);
    }
    // Only a break reaches this point, and the resource name of the failing id goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
