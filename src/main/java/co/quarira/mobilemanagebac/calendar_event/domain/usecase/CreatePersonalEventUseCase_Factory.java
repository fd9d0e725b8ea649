/*
 * Supplies CreatePersonalEventUseCase objects to Dagger by resolving a PersonalEventRepository
 * from the held provider and passing it to the constructor.
 */
package co.quarira.mobilemanagebac.calendar_event.domain.usecase;

import co.quarira.mobilemanagebac.calendar_event.domain.PersonalEventRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreatePersonalEventUseCase_Factory implements Factory<CreatePersonalEventUseCase> {
  private final Provider<PersonalEventRepository> personalEventRepositoryProvider;

  public CreatePersonalEventUseCase_Factory(
      Provider<PersonalEventRepository> personalEventRepositoryProvider) {
    this.personalEventRepositoryProvider = personalEventRepositoryProvider;
  }

  @Override
  public CreatePersonalEventUseCase get() {
    // There is no caching. Every call fetches the repository again and builds a new use case, so
    // any sharing of the repository comes only from the provider's scope.
    return newInstance(personalEventRepositoryProvider.get());
  }

  public static CreatePersonalEventUseCase_Factory create(
      Provider<PersonalEventRepository> personalEventRepositoryProvider) {
    return new CreatePersonalEventUseCase_Factory(personalEventRepositoryProvider);
  }

  /**
   * This static path lets a caller that already holds a repository build the use case without a
   * provider.
   */
  public static CreatePersonalEventUseCase newInstance(
      PersonalEventRepository personalEventRepository) {
    return new CreatePersonalEventUseCase(personalEventRepository);
  }
}
