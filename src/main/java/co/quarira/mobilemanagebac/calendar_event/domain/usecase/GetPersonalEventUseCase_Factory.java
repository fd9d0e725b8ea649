/*
 * Supplies GetPersonalEventUseCase objects to Dagger, taking the PersonalEventRepository from the
 * held provider and passing it to the constructor.
 */
package co.quarira.mobilemanagebac.calendar_event.domain.usecase;

import co.quarira.mobilemanagebac.calendar_event.domain.PersonalEventRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetPersonalEventUseCase_Factory implements Factory<GetPersonalEventUseCase> {
  private final Provider<PersonalEventRepository> personalEventRepositoryProvider;

  public GetPersonalEventUseCase_Factory(
      Provider<PersonalEventRepository> personalEventRepositoryProvider) {
    this.personalEventRepositoryProvider = personalEventRepositoryProvider;
  }

  @Override
  public GetPersonalEventUseCase get() {
    // Nothing is kept between calls. A new use case is built around whatever repository the
    // provider yields each time, which may be shared or fresh depending on scope.
    return newInstance(personalEventRepositoryProvider.get());
  }

  public static GetPersonalEventUseCase_Factory create(
      Provider<PersonalEventRepository> personalEventRepositoryProvider) {
    return new GetPersonalEventUseCase_Factory(personalEventRepositoryProvider);
  }

  /**
   * This static path builds the use case directly from a repository, with no provider involved.
   */
  public static GetPersonalEventUseCase newInstance(PersonalEventRepository personalEventRepository
      ) {
    return new GetPersonalEventUseCase(personalEventRepository);
  }
}
