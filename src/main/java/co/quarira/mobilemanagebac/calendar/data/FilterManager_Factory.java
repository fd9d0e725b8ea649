/*
 * Dagger factory for FilterManager, whose only dependency is a ReferenceRepository. get resolves
 * the repository provider on each call and hands the result to newInstance.
 */
package co.quarira.mobilemanagebac.calendar.data;

import co.quarira.mobilemanagebac.data.reference.ReferenceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilterManager_Factory implements Factory<FilterManager> {
  private final Provider<ReferenceRepository> referenceRepositoryProvider;

  public FilterManager_Factory(Provider<ReferenceRepository> referenceRepositoryProvider) {
    this.referenceRepositoryProvider = referenceRepositoryProvider;
  }

  @Override
  public FilterManager get() {
    return newInstance(referenceRepositoryProvider.get());
  }

  public static FilterManager_Factory create(
      Provider<ReferenceRepository> referenceRepositoryProvider) {
    return new FilterManager_Factory(referenceRepositoryProvider);
  }

  /**
   * newInstance skips the providers, for callers that already hold a repository.
   */
  public static FilterManager newInstance(ReferenceRepository referenceRepository) {
    return new FilterManager(referenceRepository);
  }
}
