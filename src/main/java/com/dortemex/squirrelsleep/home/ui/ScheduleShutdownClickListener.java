/*
 * Click listener that records the schedule-shutdown dialog's state when it is built: hour and
 * minute lists, a position, the fragment, its view binding, a selections array and a value list.
 * On a click it forwards all of them, plus the clicked view, to
 * DialogScheduleShutdownFragment.onTimeViewClick.
 */
package com.dortemex.squirrelsleep.home.ui;

import android.view.View;

import com.dortemex.squirrelsleep.home.databinding.DialogFragmentScheduleShutdownBinding;

import java.util.List;

public final class ScheduleShutdownClickListener implements View.OnClickListener {
  public final List hours;
  public final int position;
  public final DialogScheduleShutdownFragment fragment;
  public final List minutes;
  public final DialogFragmentScheduleShutdownBinding binding;
  /**
   * Only the array reference is stored, so listeners built with the same array share it, and a
   * write made through one of them is seen by all.
   */
  public final Integer[] selections;
  public final List values;

  public ScheduleShutdownClickListener(List hours, int position, DialogScheduleShutdownFragment fragment, List minutes, DialogFragmentScheduleShutdownBinding binding, Integer[] selections, List values) {
    this.hours = hours;
    this.position = position;
    this.fragment = fragment;
    this.minutes = minutes;
    this.binding = binding;
    this.selections = selections;
    this.values = values;
  }

  @Override
  public final void onClick(View view) {
    // Arguments go in constructor order, with the clicked view last, so changing onTimeViewClick's
    // parameter list means changing this call too.
    DialogScheduleShutdownFragment.onTimeViewClick(this.hours, this.position, this.fragment, this.minutes, this.binding, this.selections, this.values, view);
  }
}
