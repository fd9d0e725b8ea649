/*
 * Supplies DeletePersonalEventUseCase objects to Dagger by resolving a PersonalEventRepository
 * from the held provider and handing it to the constructor.
 */
package co.quarira.mobilemanagebac.calendar_event.domain.usecase;

import co.quarira.mobilemanagebac.calendar_event.domain.PersonalEventRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeletePersonalEventUseCase_Factory implements Factory<DeletePersonalEventUseCase> {
  private final Provider<PersonalEventRepository> personalEventRepositoryProvider;

  public DeletePersonalEventUseCase_Factory(
      Provider<PersonalEventRepository> personalEventRepositoryProvider) {
    this.personalEventRepositoryProvider = personalEventRepositoryProvider;
  }

  @Override
  public DeletePersonalEventUseCase get() {
    // Each call builds a separate use case from a freshly resolved repository. Two gets return the
    // same repository only if the provider's scope makes it so.
    return newInstance(personalEventRepositoryProvider.get());
  }

  public static DeletePersonalEventUseCase_Factory create(
      Provider<PersonalEventRepository> personalEventRepositoryProvider) {
    return new DeletePersonalEventUseCase_Factory(personalEventRepositoryProvider);
  }

  /**
   * This is the static constructor path, usable with a repository in hand and no provider.
   */
  public static DeletePersonalEventUseCase newInstance(
      PersonalEventRepository personalEventRepository) {
    return new DeletePersonalEventUseCase(personalEventRepository);
  }
}
