/*
 * Pages the calendar one week at a time. The adapter builds a WeekRange from the minimum and
 * maximum dates and the view's first day of week, creates a WeekPage for each position, and maps a
 * page back to its position through the range. The range moves dates back to the start of their
 * week and counts whole weeks through the end week inclusive.
 */
package app.calendar;

import co.quarira.mobilemanagebac.calendar.calendarview.MaterialCalendarView;

import app.config.TimeZoneConfigurationManager;

import org.threeten.bp.temporal.ChronoUnit;
import org.threeten.bp.temporal.WeekFields;

import org.threeten.bp.LocalDate;
import org.threeten.bp.DayOfWeek;

public final class WeekPagerAdapter extends CalendarPagerAdapter {
  public final TimeZoneConfigurationManager timeZoneManager;

  public WeekPagerAdapter(MaterialCalendarView calendarView, TimeZoneConfigurationManager timeZoneManager) {
    super(calendarView, timeZoneManager);
    this.timeZoneManager = timeZoneManager;
  }

  @Override
  public final PageRange createRange(CalendarEventItem2 minDate, CalendarEventItem2 maxDate) {
    return new WeekRange(minDate, maxDate, calendarView.getFirstDayOfWeek());
  }

  @Override
  public final CalendarPage createPage(int position) {
    return new WeekPage(calendarView, getPageDate(position), calendarView.getFirstDayOfWeek(), decorators, timeZoneManager);
  }

  @Override
  public final int getPosition(CalendarPage page) {
    // The cast requires the page to be a WeekPage, which isViewForPage checks for.
    CalendarEventItem2 pageDate = ((WeekPage) page).pageDate;
    return range.indexOf(pageDate);
  }

  @Override
  public final boolean isViewForPage(Object o) {
    return o instanceof WeekPage;
  }

  public static final class WeekRange implements PageRange {

    public final DayOfWeek firstDayOfWeek;
    public final CalendarEventItem2 firstWeek;
    public final int count;

    public WeekRange(CalendarEventItem2 start, CalendarEventItem2 end, DayOfWeek firstDayOfWeek) {
      this.firstDayOfWeek = firstDayOfWeek;
      // Weeks start on the configured day, and day-of-week value 1 is that day.
      WeekFields weekFields = WeekFields.of(firstDayOfWeek, 1);
      // Example: with Monday first, start 2021-03-04 (a Thursday) moves back to Monday 2021-03-01.
      LocalDate firstDate = start.date.with(weekFields.dayOfWeek(), 1L);
      firstWeek = CalendarEventItem2.of(firstDate);
      // Relies on firstDayOfWeek and firstWeek being set above; the end date's week is included.
      count = indexOf(end) + 1;
    }

    @Override
    public final int indexOf(CalendarEventItem2 date) {
      WeekFields weekFields = WeekFields.of(firstDayOfWeek, 1);
      LocalDate normalizedDate = date.date.with(weekFields.dayOfWeek(), 1L);
      // Both dates are week starts, so the result is a whole number of weeks; dates before
      // firstWeek give a negative index.
      return (int) firstWeek.date.until(normalizedDate, ChronoUnit.WEEKS);
    }

    @Override
    public final int getCount() {
      return count;
    }

    @Override
    public final CalendarEventItem2 getItem(int position) {
      // Position 0 is the first week and each further position adds seven days.
      return CalendarEventItem2.of(firstWeek.date.plusWeeks(position));
    }
  }
}
