/*
 * Pairs a MaterialCalendarView with a ViewPager2 under one root view; the constructor only stores
 * what the caller found, and getRoot returns the root passed first.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import co.quarira.mobilemanagebac.calendar.calendarview.MaterialCalendarView;

public final class CalendarPagerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialCalendarView calendarView;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Arguments are stored as given, with no lookup or null check beyond the annotations.
   */
  public CalendarPagerBinding(@NonNull View rootView, @NonNull MaterialCalendarView calendarView,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.viewPager = viewPager;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
