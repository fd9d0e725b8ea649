package app.calendar;

import android.annotation.SuppressLint;

import co.quarira.mobilemanagebac.calendar.calendarview.MaterialCalendarView;

import app.config.TimeZoneConfigurationManager;

import java.util.Collection;
import java.util.List;

import time.TimeValue;
import time.WeekStartDay;

@SuppressLint("ViewConstructor")
public final class WeekPage extends CalendarPage {

  public WeekPage(
      MaterialCalendarView calendarView,
      CalendarEventItem2 pageDate,
      WeekStartDay firstDayOfWeek,
      List<DayViewDecorator> decorators,
      TimeZoneConfigurationManager timeZoneManager) {
    super(calendarView, pageDate, firstDayOfWeek, false, timeZoneManager);
    setDayViewDecorators(decorators);
  }

  @Override
  public final int rowCount() {
    return showOtherDates ? 2 : 1;
  }

  protected WeekPage() {
    super(null, null, null, false, null);
  }

  @Override
  public final boolean isInRange(CalendarEventItem2 day) {
    // The page shows exactly one week, so every day shown counts as in range.
    return true;
  }

  @Override
  public final void populate(Collection<DayViewFacade> dayViewFacades, TimeValue firstViewDay) {

    TimeValue current = firstViewDay;
    // A single row of seven days starting at firstViewDay; the month page passes true here and
    // this one passes false.
    for (int j = 0; j < 7; j++) {
      addDayView(dayViewFacades, current, calendarView, false);
      current = current.plusDays(1L);
    }
  }
}
