package app.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import co.quarira.mobilemanagebac.calendar.calendarview.MaterialCalendarView;

/**
 * Only the calendar view is kept; the LinearLayout root is accepted but dropped.
 */
public final class CalendarHolderBinding implements r8.a_2 {
  @NonNull
  public final MaterialCalendarView calendarView;

  public CalendarHolderBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCalendarView calendarView) {
    this.calendarView = calendarView;
  }
}
