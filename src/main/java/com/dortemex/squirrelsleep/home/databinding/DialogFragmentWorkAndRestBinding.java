/*
 * Gives typed, non-null access to thirty-six views of R.layout.N0, a ConstraintLayout-rooted
 * layout with three switches, a seek bar, a radio group and four radio buttons, two
 * SimplePickerView instances, text views, image views, a Group and several plain View fields. The
 * inflate overloads build the layout and pass its root to bind, which may also be called with a
 * root inflated elsewhere. bind resolves every id in field order and returns a binding only when
 * all are present. Otherwise it throws a NullPointerException naming the first id it could not
 * find.
 */
package com.dortemex.squirrelsleep.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.dortemex.squirrelsleep.base.view.picker.SimplePickerView;
import com.dortemex.squirrelsleep.home.R;

/**
 * Immutable holder: bind is the only caller of the private constructor and every field is final,
 * so the views are fixed for the binding's lifetime.
 */
public final class DialogFragmentWorkAndRestBinding implements ViewBinding {
  /**
   * Kept private; callers get it through getRoot, which returns it with its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, like bgAwakeAlarm, bgAwakeDesc and line1 to line5, so only View methods
   * such as setVisibility are available on these fields without a cast.
   */
  @NonNull
  public final View anchorRgBottom12;

  @NonNull
  public final View bgAwakeAlarm;

  @NonNull
  public final View bgAwakeDesc;

  /**
   * A ConstraintLayout Group, so setting its visibility applies to every view the layout
   * references from it in one call.
   */
  @NonNull
  public final Group gAlarm;

  @NonNull
  public final ImageView ivArrowAlarmSound;

  @NonNull
  public final ImageView ivArrowRepeat;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final View line5;

  /**
   * A SeekBar, so besides showing progress it takes user drags and reports them through
   * setOnSeekBarChangeListener; getProgress stays within the bar's range.
   */
  @NonNull
  public final SeekBar pbSoundVolume;

  /**
   * The four RadioButtons are bound as separate fields; if the layout places them inside
   * rgSleepMore, its getCheckedRadioButtonId returns the checked one's id, or -1 when none is
   * checked, to compare against rbMin5.getId() and the others.
   */
  @NonNull
  public final RadioButton rbMin10;

  @NonNull
  public final RadioButton rbMin15;

  @NonNull
  public final RadioButton rbMin20;

  @NonNull
  public final RadioButton rbMin5;

  @NonNull
  public final RadioGroup rgSleepMore;

  /**
   * SimplePickerView comes from the base module's picker package; this binding only stores the two
   * instances and does no picker setup of its own.
   */
  @NonNull
  public final SimplePickerView spvSelectHour;

  @NonNull
  public final SimplePickerView spvSelectMin;

  /**
   * SwitchCompat widgets: isChecked reads and setChecked sets the on/off state, and a listener set
   * through setOnCheckedChangeListener also fires when setChecked changes the state in code.
   */
  @NonNull
  public final SwitchCompat switchAwakeAlarm;

  @NonNull
  public final SwitchCompat switchSleepMore;

  @NonNull
  public final SwitchCompat switchVibrate;

  @NonNull
  public final TextView tvAlarmSound;

  @NonNull
  public final TextView tvAlarmSoundDesc;

  @NonNull
  public final TextView tvAlarmVolume;

  @NonNull
  public final TextView tvAwakeDesc;

  @NonNull
  public final TextView tvAwakeTitle;

  @NonNull
  public final TextView tvRepeat;

  @NonNull
  public final TextView tvRepeatMode;

  @NonNull
  public final TextView tvSleepMoreDesc;

  @NonNull
  public final TextView tvSleepMoreMin;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVibrate;

  @NonNull
  public final TextView tvVibrateDesc;

  /**
   * Assigns the arguments as given; the non-null annotations are upheld only by bind, which passes
   * views it has already found.
   */
  private DialogFragmentWorkAndRestBinding(@NonNull ConstraintLayout rootView,
      @NonNull View anchorRgBottom12, @NonNull View bgAwakeAlarm, @NonNull View bgAwakeDesc,
      @NonNull Group gAlarm, @NonNull ImageView ivArrowAlarmSound,
      @NonNull ImageView ivArrowRepeat, @NonNull ImageView ivBack, @NonNull View line1,
      @NonNull View line2, @NonNull View line3, @NonNull View line4, @NonNull View line5,
      @NonNull SeekBar pbSoundVolume, @NonNull RadioButton rbMin10, @NonNull RadioButton rbMin15,
      @NonNull RadioButton rbMin20, @NonNull RadioButton rbMin5, @NonNull RadioGroup rgSleepMore,
      @NonNull SimplePickerView spvSelectHour, @NonNull SimplePickerView spvSelectMin,
      @NonNull SwitchCompat switchAwakeAlarm, @NonNull SwitchCompat switchSleepMore,
      @NonNull SwitchCompat switchVibrate, @NonNull TextView tvAlarmSound,
      @NonNull TextView tvAlarmSoundDesc, @NonNull TextView tvAlarmVolume,
      @NonNull TextView tvAwakeDesc, @NonNull TextView tvAwakeTitle, @NonNull TextView tvRepeat,
      @NonNull TextView tvRepeatMode, @NonNull TextView tvSleepMoreDesc,
      @NonNull TextView tvSleepMoreMin, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull TextView tvVibrate, @NonNull TextView tvVibrateDesc) {
    this.rootView = rootView;
    this.anchorRgBottom12 = anchorRgBottom12;
    this.bgAwakeAlarm = bgAwakeAlarm;
    this.bgAwakeDesc = bgAwakeDesc;
    this.gAlarm = gAlarm;
    this.ivArrowAlarmSound = ivArrowAlarmSound;
    this.ivArrowRepeat = ivArrowRepeat;
    this.ivBack = ivBack;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.pbSoundVolume = pbSoundVolume;
    this.rbMin10 = rbMin10;
    this.rbMin15 = rbMin15;
    this.rbMin20 = rbMin20;
    this.rbMin5 = rbMin5;
    this.rgSleepMore = rgSleepMore;
    this.spvSelectHour = spvSelectHour;
    this.spvSelectMin = spvSelectMin;
    this.switchAwakeAlarm = switchAwakeAlarm;
    this.switchSleepMore = switchSleepMore;
    this.switchVibrate = switchVibrate;
    this.tvAlarmSound = tvAlarmSound;
    this.tvAlarmSoundDesc = tvAlarmSoundDesc;
    this.tvAlarmVolume = tvAlarmVolume;
    this.tvAwakeDesc = tvAwakeDesc;
    this.tvAwakeTitle = tvAwakeTitle;
    this.tvRepeat = tvRepeat;
    this.tvRepeatMode = tvRepeatMode;
    this.tvSleepMoreDesc = tvSleepMoreDesc;
    this.tvSleepMoreMin = tvSleepMoreMin;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvVibrate = tvVibrate;
    this.tvVibrateDesc = tvVibrateDesc;
  }

  /**
   * Returns the root bind received, already cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with no parent, so the root has no container layout params
   * and is not attached.
   */
  @NonNull
  public static DialogFragmentWorkAndRestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails with NullPointerException at addView, so a parent
   * must be passed whenever attaching.
   */
  @NonNull
  public static DialogFragmentWorkAndRestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root rather than parent,
    // which bind needs; parent, if given, still supplies the root's layout params.
    View root = inflater.inflate(R.layout.N0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root passed in must be a ConstraintLayout, since the final return casts it; a root of
   * another type passes every lookup and then throws ClassCastException.
   */
  @NonNull
  public static DialogFragmentWorkAndRestBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.H0;
      // findViewById's return type is inferred from each variable, so an id found on a view of the
      // wrong class throws ClassCastException rather than the missing-view exception.
      View anchorRgBottom12 = rootView.findViewById(id);
      if (anchorRgBottom12 == null) {
        break missingId;
      }

      id = R.id.y1;
      View bgAwakeAlarm = rootView.findViewById(id);
      if (bgAwakeAlarm == null) {
        break missingId;
      }

      id = R.id.z1;
      View bgAwakeDesc = rootView.findViewById(id);
      if (bgAwakeDesc == null) {
        break missingId;
      }

      id = R.id.o4;
      Group gAlarm = rootView.findViewById(id);
      if (gAlarm == null) {
        break missingId;
      }

      id = R.id.G5;
      ImageView ivArrowAlarmSound = rootView.findViewById(id);
      if (ivArrowAlarmSound == null) {
        break missingId;
      }

      id = R.id.H5;
      ImageView ivArrowRepeat = rootView.findViewById(id);
      if (ivArrowRepeat == null) {
        break missingId;
      }

      // ivBack here and in DialogFragmentThirdAccountBinding both use R.id.J5, and tvTitle in both
      // uses R.id.Of.
      id = R.id.J5;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.U6;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.V6;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.W6;
      View line3 = rootView.findViewById(id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.X6;
      View line4 = rootView.findViewById(id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.Y6;
      View line5 = rootView.findViewById(id);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.c9;
      SeekBar pbSoundVolume = rootView.findViewById(id);
      if (pbSoundVolume == null) {
        break missingId;
      }

      // Lookups follow alphabetical field order rather than minute value, so rbMin5 is checked
      // after rbMin20; if rbMin5 and rgSleepMore are both absent, the error names R.id.v9.
      id = R.id.s9;
      RadioButton rbMin10 = rootView.findViewById(id);
      if (rbMin10 == null) {
        break missingId;
      }

      id = R.id.t9;
      RadioButton rbMin15 = rootView.findViewById(id);
      if (rbMin15 == null) {
        break missingId;
      }

      id = R.id.u9;
      RadioButton rbMin20 = rootView.findViewById(id);
      if (rbMin20 == null) {
        break missingId;
      }

      id = R.id.v9;
      RadioButton rbMin5 = rootView.findViewById(id);
      if (rbMin5 == null) {
        break missingId;
      }

      id = R.id.G9;
      RadioGroup rgSleepMore = rootView.findViewById(id);
      if (rgSleepMore == null) {
        break missingId;
      }

      id = R.id.Ua;
      SimplePickerView spvSelectHour = rootView.findViewById(id);
      if (spvSelectHour == null) {
        break missingId;
      }

      id = R.id.Va;
      SimplePickerView spvSelectMin = rootView.findViewById(id);
      if (spvSelectMin == null) {
        break missingId;
      }

      id = R.id.qb;
      SwitchCompat switchAwakeAlarm = rootView.findViewById(id);
      if (switchAwakeAlarm == null) {
        break missingId;
      }

      id = R.id.sb;
      SwitchCompat switchSleepMore = rootView.findViewById(id);
      if (switchSleepMore == null) {
        break missingId;
      }

      id = R.id.tb;
      SwitchCompat switchVibrate = rootView.findViewById(id);
      if (switchVibrate == null) {
        break missingId;
      }

      id = R.id.Ac;
      TextView tvAlarmSound = rootView.findViewById(id);
      if (tvAlarmSound == null) {
        break missingId;
      }

      id = R.id.Bc;
      TextView tvAlarmSoundDesc = rootView.findViewById(id);
      if (tvAlarmSoundDesc == null) {
        break missingId;
      }

      id = R.id.Dc;
      TextView tvAlarmVolume = rootView.findViewById(id);
      if (tvAlarmVolume == null) {
        break missingId;
      }

      id = R.id.Qc;
      TextView tvAwakeDesc = rootView.findViewById(id);
      if (tvAwakeDesc == null) {
        break missingId;
      }

      id = R.id.Rc;
      TextView tvAwakeTitle = rootView.findViewById(id);
      if (tvAwakeTitle == null) {
        break missingId;
      }

      id = R.id.bf;
      TextView tvRepeat = rootView.findViewById(id);
      if (tvRepeat == null) {
        break missingId;
      }

      id = R.id.cf;
      TextView tvRepeatMode = rootView.findViewById(id);
      if (tvRepeatMode == null) {
        break missingId;
      }

      id = R.id.of;
      TextView tvSleepMoreDesc = rootView.findViewById(id);
      if (tvSleepMoreDesc == null) {
        break missingId;
      }

      id = R.id.pf;
      TextView tvSleepMoreMin = rootView.findViewById(id);
      if (tvSleepMoreMin == null) {
        break missingId;
      }

      id = R.id.Mf;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.Of;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.Wf;
      TextView tvVibrate = rootView.findViewById(id);
      if (tvVibrate == null) {
        break missingId;
      }

      id = R.id.Xf;
      TextView tvVibrateDesc = rootView.findViewById(id);
      if (tvVibrateDesc == null) {
        break missingId;
      }

      // Reached only after all thirty-six lookups succeed; with so many same-typed parameters, the
      // argument order must match the constructor exactly, since a swap still compiles.
      return new DialogFragmentWorkAndRestBinding((ConstraintLayout) rootView, anchorRgBottom12,
          bgAwakeAlarm, bgAwakeDesc, gAlarm, ivArrowAlarmSound, ivArrowRepeat, ivBack, line1, line2,
          line3, line4, line5, pbSoundVolume, rbMin10, rbMin15, rbMin20, rbMin5, rgSleepMore,
          spvSelectHour, spvSelectMin, switchAwakeAlarm, switchSleepMore, switchVibrate,
          tvAlarmSound, tvAlarmSoundDesc, tvAlarmVolume, tvAwakeDesc, tvAwakeTitle, tvRepeat,
          tvRepeatMode, tvSleepMoreDesc, tvSleepMoreMin, tvTime, tvTitle, tvVibrate, tvVibrateDesc);
    }
    // id is left at the value of the lookup that returned null; getResourceName turns it into the
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
