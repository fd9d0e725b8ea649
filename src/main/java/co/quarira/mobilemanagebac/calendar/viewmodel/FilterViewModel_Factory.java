/*
 * Dagger factory for FilterViewModel. Its only dependency is a CalendarRepository imported from
 * the calendar package, not the domain package that the other view model factories use. get
 * resolves that repository again on every call.
 */
package co.quarira.mobilemanagebac.calendar.viewmodel;

import calendar.CalendarRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilterViewModel_Factory implements Factory<FilterViewModel> {
  private final Provider<CalendarRepository> calendarRepositoryProvider;

  public FilterViewModel_Factory(Provider<CalendarRepository> calendarRepositoryProvider) {
    this.calendarRepositoryProvider = calendarRepositoryProvider;
  }

  @Override
  public FilterViewModel get() {
    return newInstance(calendarRepositoryProvider.get());
  }

  public static FilterViewModel_Factory create(
      Provider<CalendarRepository> calendarRepositoryProvider) {
    return new FilterViewModel_Factory(calendarRepositoryProvider);
  }

  public static FilterViewModel newInstance(CalendarRepository calendarRepository) {
    return new FilterViewModel(calendarRepository);
  }
}
