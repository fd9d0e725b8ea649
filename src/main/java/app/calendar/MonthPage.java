/*
 * Month page of the calendar: it always lays out six weeks of seven day views starting at the
 * given first visible day, whatever month those days fall in. A day counts as in range only when
 * its month value equals the page date's month value.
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
public final class MonthPage extends CalendarPage {

  public MonthPage(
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
    return showOtherDates ? 7 : 6;
  }

  protected MonthPage() {
    // Builds a page with no calendar view, date, week start or time-zone manager.
    super(null, null, null, false, null);
  }

  @Override
  public final boolean isInRange(CalendarEventItem2 day) {
    // Only the month value is compared, so the year of the two dates plays no part here.
    return day.date.getMonth() == pageDate.date.getMonth();
  }

  @Override
  public final void populate(Collection<DayViewFacade> dayViewFacades, LocalDate firstViewDay) {
    LocalDate current = firstViewDay;
    // Six rows of seven give 42 consecutive dates, so leading and trailing days of neighbouring
    // months are added too, each with the true flag.
    for (int i = 0; i < 6; i++) {
      for (int j = 0; j < 7; j++) {
        addDayView(dayViewFacades, current, calendarView, true);
        current = current.plusDays(1L);
      }
    }
  }
}
