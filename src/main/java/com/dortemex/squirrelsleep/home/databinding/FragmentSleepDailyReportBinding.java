/*
 * Binds eight views of one layout, among them a TabLayout, a ViewPager2 and three plain Views, to
 * typed fields. inflate always hands the inflated root to bind, and bind checks each id in order.
 * It constructs the binding only when every id resolves; otherwise it throws a
 * NullPointerException naming the first missing one. The binding only stores references and does
 * not link the TabLayout to the ViewPager2.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dortemex.squirrelsleep.home.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentSleepDailyReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * calendar, vCalendarNext and vCalendarPrev are typed only as View, so any view class under
   * their ids is accepted.
   */
  @NonNull
  public final View calendar;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvCalendar;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final View vCalendarNext;

  @NonNull
  public final View vCalendarPrev;

  @NonNull
  public final ViewPager2 vpContainer;

  private FragmentSleepDailyReportBinding(@NonNull ConstraintLayout rootView, @NonNull View calendar,
      @NonNull ImageView ivEmpty, @NonNull TabLayout tabLayout, @NonNull TextView tvCalendar,
      @NonNull TextView tvEmpty, @NonNull View vCalendarNext, @NonNull View vCalendarPrev,
      @NonNull ViewPager2 vpContainer) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.ivEmpty = ivEmpty;
    this.tabLayout = tabLayout;
    this.tvCalendar = tvCalendar;
    this.tvEmpty = tvEmpty;
    this.vCalendarNext = vCalendarNext;
    this.vCalendarPrev = vCalendarPrev;
    this.vpContainer = vpContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSleepDailyReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSleepDailyReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; bind must receive the inflated root, which it
    // would not get if the inflater attached to the parent.
    View root = inflater.inflate(R.layout.b1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSleepDailyReportBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Checked first, so if both this view and tabLayout are missing, only this id appears in the
      // exception.
      id = R.id.g2;
      View calendar = rootView.findViewById(id);
      if (calendar == null) {
        break missingId;
      }

      // This id also serves ivEmpty in FragmentPlayHistoryBinding, and R.id.Fd serves tvEmpty in
      // both; each lookup only searches under its own rootView, so the bindings do not interfere.
      id = R.id.R5;
      ImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.vb;
      // TabLayout comes from the Material components library; a view of another class under this
      // id throws ClassCastException at this assignment.
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.ad;
      TextView tvCalendar = rootView.findViewById(id);
      if (tvCalendar == null) {
        break missingId;
      }

      id = R.id.Fd;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.Jg;
      View vCalendarNext = rootView.findViewById(id);
      if (vCalendarNext == null) {
        break missingId;
      }

      id = R.id.Kg;
      View vCalendarPrev = rootView.findViewById(id);
      if (vCalendarPrev == null) {
        break missingId;
      }

      id = R.id.qh;
      ViewPager2 vpContainer = rootView.findViewById(id);
      if (vpContainer == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the root must itself be a ConstraintLayout
      // for this cast to pass.
      return new FragmentSleepDailyReportBinding((ConstraintLayout) rootView, calendar, ivEmpty,
          tabLayout, tvCalendar, tvEmpty, vCalendarNext, vCalendarPrev, vpContainer);
    }
    // Turns the id left by the break into its resource name, so the message identifies the first
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
