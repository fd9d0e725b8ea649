/*
 * Supplies UpdatePersonalEventUseCase objects to Dagger by resolving a PersonalEventRepository
 * from the held provider and giving it to the constructor.
 */
package co.quarira.mobilemanagebac.calendar_event.domain.usecase;

import co.quarira.mobilemanagebac.calendar_event.domain.PersonalEventRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdatePersonalEventUseCase_Factory implements Factory<UpdatePersonalEventUseCase> {
  private final Provider<PersonalEventRepository> personalEventRepositoryProvider;

  public UpdatePersonalEventUseCase_Factory(
      Provider<PersonalEventRepository> personalEventRepositoryProvider) {
    this.personalEventRepositoryProvider = personalEventRepositoryProvider;
  }

  @Override
  public UpdatePersonalEventUseCase get() {
    // Every call resolves the repository anew and builds a new use case. Reuse of the repository
    // across calls depends only on the provider's scope.
    return newInstance(personalEventRepositoryProvider.get());
  }

  public static UpdatePersonalEventUseCase_Factory create(
      Provider<PersonalEventRepository> personalEventRepositoryProvider) {
    return new UpdatePersonalEventUseCase_Factory(personalEventRepositoryProvider);
  }

  /**
   * This static entry builds the use case from a repository already at hand, bypassing the
   * provider.
   */
  public static UpdatePersonalEventUseCase newInstance(
      PersonalEventRepository personalEventRepository) {
    return new UpdatePersonalEventUseCase(personalEventRepository);
  }
}
