/*
 * Dagger factory for CalendarViewModel, which has four dependencies: a SavedStateHandle, a
 * CalendarRepository from the calendar domain package, the ApiManager and a NativeRouter. create
 * only stores the providers, and no lookup happens until get. Each get resolves all four providers
 * again and builds a new view model. newInstance is the one place that calls the constructor, and
 * both get and callers that already hold the values use it.
 */
package co.quarira.mobilemanagebac.calendar.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import co.quarira.mobilemanagebac.calendar.domain.CalendarRepository;
import co.quarira.mobilemanagebac.data.common.ApiManager;
import co.quarira.mobilemanagebac.route.NativeRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CalendarViewModel_Factory implements Factory<CalendarViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * This is the domain-package repository type; FilterViewModel_Factory imports a
   * CalendarRepository from a different package.
   */
  private final Provider<CalendarRepository> calendarRepositoryProvider;

  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<NativeRouter> nativeRouterProvider;

  public CalendarViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CalendarRepository> calendarRepositoryProvider,
      Provider<ApiManager> apiManagerProvider, Provider<NativeRouter> nativeRouterProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.calendarRepositoryProvider = calendarRepositoryProvider;
    this.apiManagerProvider = apiManagerProvider;
    this.nativeRouterProvider = nativeRouterProvider;
  }

  @Override
  public CalendarViewModel get() {
    // Argument order must match the CalendarViewModel constructor: state handle, repository, API
    // manager, router.
    return newInstance(savedStateHandleProvider.get(), calendarRepositoryProvider.get(), apiManagerProvider.get(), nativeRouterProvider.get());
  }

  public static CalendarViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CalendarRepository> calendarRepositoryProvider,
      Provider<ApiManager> apiManagerProvider, Provider<NativeRouter> nativeRouterProvider) {
    return new CalendarViewModel_Factory(savedStateHandleProvider, calendarRepositoryProvider, apiManagerProvider, nativeRouterProvider);
  }

  public static CalendarViewModel newInstance(SavedStateHandle savedStateHandle,
      CalendarRepository calendarRepository, ApiManager apiManager, NativeRouter nativeRouter) {
    return new CalendarViewModel(savedStateHandle, calendarRepository, apiManager, nativeRouter);
  }
}
