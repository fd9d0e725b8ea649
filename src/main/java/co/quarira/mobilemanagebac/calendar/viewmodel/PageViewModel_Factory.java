/*
 * Dagger factory for PageViewModel, which depends on a SavedStateHandle and a CalendarRepository
 * from the calendar domain package. create only stores the two providers. Each get resolves both
 * of them again and builds a new view model through newInstance, which callers that already hold
 * the values can also use.
 */
package co.quarira.mobilemanagebac.calendar.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import co.quarira.mobilemanagebac.calendar.domain.CalendarRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PageViewModel_Factory implements Factory<PageViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<CalendarRepository> calendarRepositoryProvider;

  public PageViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CalendarRepository> calendarRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.calendarRepositoryProvider = calendarRepositoryProvider;
  }

  @Override
  public PageViewModel get() {
    // Arguments follow the PageViewModel constructor order: state handle first, then repository.
    return newInstance(savedStateHandleProvider.get(), calendarRepositoryProvider.get());
  }

  public static PageViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CalendarRepository> calendarRepositoryProvider) {
    return new PageViewModel_Factory(savedStateHandleProvider, calendarRepositoryProvider);
  }

  public static PageViewModel newInstance(SavedStateHandle savedStateHandle,
      CalendarRepository calendarRepository) {
    return new PageViewModel(savedStateHandle, calendarRepository);
  }
}
