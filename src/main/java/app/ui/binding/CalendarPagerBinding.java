package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import co.quarira.mobilemanagebac.calendar.calendarview.MaterialCalendarView;

/**
 * Holds a calendar view and a pager for the same screen.
 */
public final class CalendarPagerBinding implements r8.a_2 {
  @NonNull
  public final MaterialCalendarView calendarView;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The constructor stores both and does not link them.
   */
  public CalendarPagerBinding(@NonNull MaterialCalendarView calendarView,
      @NonNull ViewPager2 viewPager) {
    this.calendarView = calendarView;
    this.viewPager = viewPager;
  }
}
