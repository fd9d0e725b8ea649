/*
 * Pages the calendar one month at a time. The adapter turns the minimum and maximum dates into a
 * MonthRange, builds a MonthPage for a position from the range's date, and maps a page back to its
 * position with the range's indexOf. The range anchors on the first day of the start month and
 * counts whole months through the end month inclusive.
 */
package app.calendar;

import co.quarira.mobilemanagebac.calendar.calendarview.MaterialCalendarView;
import co.quarira.rentenix.MathChecks;

import app.config.TimeZoneConfigurationManager;

import org.threeten.bp.Period;
import org.threeten.bp.LocalDate;

public final class MonthPagerAdapter extends CalendarPagerAdapter {
  public final TimeZoneConfigurationManager timeZoneManager;

  public MonthPagerAdapter(MaterialCalendarView calendarView, TimeZoneConfigurationManager timeZoneManager) {
    super(calendarView, timeZoneManager);
    this.timeZoneManager = timeZoneManager;
  }

  @Override
  public final PageRange createRange(CalendarEventItem2 minDate, CalendarEventItem2 maxDate) {
    return new MonthRange(minDate, maxDate);
  }

  @Override
  public final CalendarPage createPage(int position) {
    return new MonthPage(calendarView, getPageDate(position), calendarView.getFirstDayOfWeek(), decorators, timeZoneManager);
  }

  @Override
  public final int getPosition(CalendarPage page) {
    // The cast requires the page to be a MonthPage, which isViewForPage checks for.
    CalendarEventItem2 pageDate = ((MonthPage) page).pageDate;
    return range.indexOf(pageDate);
  }

  @Override
  public final boolean isViewForPage(Object o) {
    return o instanceof MonthPage;
  }

  public static final class MonthRange implements PageRange {

    public final CalendarEventItem2 firstMonth;
    public final int count;

    public MonthRange(CalendarEventItem2 start, CalendarEventItem2 end) {
      LocalDate startDate = start.date;
      // Anchors on day 1 of the start month, so any start day in that month yields the same first
      // page.
      firstMonth = new CalendarEventItem2(startDate.getYear(), startDate.getMonthValue(), 1);

      // firstMonth must already be set because indexOf reads it; start and end in the same month
      // give a count of 1.
      count = indexOf(end) + 1;
    }

    @Override
    public final int indexOf(CalendarEventItem2 date) {
      // Both dates are moved to day 1, so only their year and month values affect the result.
      LocalDate firstMonthDate = firstMonth.date.withDayOfMonth(1);
      LocalDate dateMonth = date.date.withDayOfMonth(1);
      Period zero = Period.ZERO;
      // Period between the first days of both months, split into years, months and days
      LocalDate endDate = LocalDate.from(dateMonth);
      // Example: firstMonth 2020-11-01 and date 2022-02-15 give (2022*12+2) - (2020*12+11) = 15
      // months, split below into 1 year and 3 months, so the index is 15. Dates before firstMonth
      // give a negative index.
      long totalMonths = (endDate.getYear() * 12L + endDate.getMonthValue()) - (firstMonthDate.getYear() * 12L + firstMonthDate.getMonthValue());
      int days = endDate.getDayOfMonth() - firstMonthDate.getDayOfMonth();
      if (totalMonths > 0L && days < 0) {
        totalMonths -= 1L;
        LocalDate calcDate = firstMonthDate.plusMonths(totalMonths);
        days = (int) (endDate.toEpochDay() - calcDate.toEpochDay());
      } else if (totalMonths < 0L && days > 0) {
        totalMonths += 1L;
        days -= endDate.lengthOfMonth();
      }
      long years = totalMonths / 12L;
      int months = (int) (totalMonths % 12L);
      Period monthInterval = Period.of(MathChecks.safeToInt(years), months, days);
      // Recombining years and months gives back the total month count.
      return (int) (monthInterval.getYears() * 12L + monthInterval.getMonths());
    }

    @Override
    public final int getCount() {
      return count;
    }

    @Override
    public final CalendarEventItem2 getItem(int position) {
      // Position 0 is the first month and each further position adds one month.
      return CalendarEventItem2.of(firstMonth.date.plusMonths(position));
    }
  }
}
