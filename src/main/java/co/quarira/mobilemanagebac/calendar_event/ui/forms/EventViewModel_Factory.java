/*
 * Builds EventViewModel objects for Dagger from seven providers: the saved state handle, the four
 * personal event use cases for create, get, update and delete, the calendar repository and the
 * native router. get resolves all seven and passes them to newInstance, which calls the
 * constructor. create builds the factory itself from the same providers.
 */
package co.quarira.mobilemanagebac.calendar_event.ui.forms;

import androidx.lifecycle.SavedStateHandle;

import co.quarira.mobilemanagebac.calendar.domain.CalendarRepository;
import co.quarira.mobilemanagebac.calendar_event.domain.usecase.CreatePersonalEventUseCase;
import co.quarira.mobilemanagebac.calendar_event.domain.usecase.DeletePersonalEventUseCase;
import co.quarira.mobilemanagebac.calendar_event.domain.usecase.GetPersonalEventUseCase;
import co.quarira.mobilemanagebac.calendar_event.domain.usecase.UpdatePersonalEventUseCase;
import co.quarira.mobilemanagebac.route.NativeRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventViewModel_Factory implements Factory<EventViewModel> {
  /**
   * Each field holds a provider rather than a value, so no dependency is resolved until get runs.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<CreatePersonalEventUseCase> createPersonalEventProvider;

  private final Provider<GetPersonalEventUseCase> getPersonalEventProvider;

  private final Provider<UpdatePersonalEventUseCase> updatePersonalEventProvider;

  private final Provider<DeletePersonalEventUseCase> deletePersonalEventProvider;

  private final Provider<CalendarRepository> calendarRepositoryProvider;

  private final Provider<NativeRouter> nativeRouterProvider;

  /**
   * The seven parameters have distinct types, so passing them out of order here or in create fails
   * to compile instead of wiring the wrong dependency.
   */
  public EventViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CreatePersonalEventUseCase> createPersonalEventProvider,
      Provider<GetPersonalEventUseCase> getPersonalEventProvider,
      Provider<UpdatePersonalEventUseCase> updatePersonalEventProvider,
      Provider<DeletePersonalEventUseCase> deletePersonalEventProvider,
      Provider<CalendarRepository> calendarRepositoryProvider,
      Provider<NativeRouter> nativeRouterProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.createPersonalEventProvider = createPersonalEventProvider;
    this.getPersonalEventProvider = getPersonalEventProvider;
    this.updatePersonalEventProvider = updatePersonalEventProvider;
    this.deletePersonalEventProvider = deletePersonalEventProvider;
    this.calendarRepositoryProvider = calendarRepositoryProvider;
    this.nativeRouterProvider = nativeRouterProvider;
  }

  @Override
  public EventViewModel get() {
    // Arguments are evaluated left to right, so the providers are asked in declaration order. A
    // provider that throws stops construction before any model exists, and each successful call
    // yields a new EventViewModel.
    return newInstance(savedStateHandleProvider.get(), createPersonalEventProvider.get(), getPersonalEventProvider.get(), updatePersonalEventProvider.get(), deletePersonalEventProvider.get(), calendarRepositoryProvider.get(), nativeRouterProvider.get());
  }

  /**
   * Returns a new factory on each call. Unlike the key factory in this package, it keeps no shared
   * instance.
   */
  public static EventViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CreatePersonalEventUseCase> createPersonalEventProvider,
      Provider<GetPersonalEventUseCase> getPersonalEventProvider,
      Provider<UpdatePersonalEventUseCase> updatePersonalEventProvider,
      Provider<DeletePersonalEventUseCase> deletePersonalEventProvider,
      Provider<CalendarRepository> calendarRepositoryProvider,
      Provider<NativeRouter> nativeRouterProvider) {
    return new EventViewModel_Factory(savedStateHandleProvider, createPersonalEventProvider, getPersonalEventProvider, updatePersonalEventProvider, deletePersonalEventProvider, calendarRepositoryProvider, nativeRouterProvider);
  }

  /**
   * Takes ready instances in constructor order, so a caller holding all seven dependencies can
   * build the model without any providers.
   */
  public static EventViewModel newInstance(SavedStateHandle savedStateHandle,
      CreatePersonalEventUseCase createPersonalEvent, GetPersonalEventUseCase getPersonalEvent,
      UpdatePersonalEventUseCase updatePersonalEvent,
      DeletePersonalEventUseCase deletePersonalEvent, CalendarRepository calendarRepository,
      NativeRouter nativeRouter) {
    return new EventViewModel(savedStateHandle, createPersonalEvent, getPersonalEvent, updatePersonalEvent, deletePersonalEvent, calendarRepository, nativeRouter);
  }
}
