/*
 * Week page of the calendar: it adds seven consecutive day views starting at the given first
 * visible day. Every date counts as in range, so none of its days is treated as outside the page.
 */
package app.calendar;

import android.annotation.SuppressLint;

import co.quarira.mobilemanagebac.calendar.calendarview.MaterialCalendarView;

import app.config.TimeZoneConfigurationManager;

import java.util.Collection;
import java.util.List;

import org.threeten.bp.LocalDate;
import org.threeten.bp.DayOfWeek;

@SuppressLint("ViewConstructor")
public final class WeekPage extends CalendarPage {

  public WeekPage(
      MaterialCalendarView calendarView,
      CalendarEventItem2 pageDate,
      DayOfWeek firstDayOfWeek,
      List<DayViewDecorator> decorators,
      TimeZoneConfigurationManager timeZoneManager) {
    super(calendarView, pageDate, firstDayOfWeek, false, timeZoneManager);
    setDayViewDecorators(decorators);
  }

  @Override
  public final int rowCount() {
    // One row of day views, or two when showOtherDates is set.
    return showOtherDates ? 2 : 1;
  }

  protected WeekPage() {
    // Builds a page with no calendar view, date, week start or time-zone manager.
    super(null, null, null, false, null);
  }

  @Override
  public final boolean isInRange(CalendarEventItem2 day) {
    return true;
  }

  @Override
  public final void populate(Collection<DayViewFacade> dayViewFacades, LocalDate firstViewDay) {

    LocalDate current = firstViewDay;
    for (int j = 0; j < 7; j++) {
      // Unlike the month grid, each day is added with the false flag.
      addDayView(dayViewFacades, current, calendarView, false);
      current = current.plusDays(1L);
    }
  }
}
