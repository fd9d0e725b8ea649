/*
 * Builds a PersonalEventRepositoryProvider for Dagger by pulling an ApiManager from the stored
 * provider on each get call.
 */
package co.quarira.mobilemanagebac.calendar_event.data;

import co.quarira.mobilemanagebac.data.common.ApiManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PersonalEventRepositoryProvider_Factory implements Factory<PersonalEventRepositoryProvider> {
  private final Provider<ApiManager> apiManagerProvider;

  public PersonalEventRepositoryProvider_Factory(Provider<ApiManager> apiManagerProvider) {
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public PersonalEventRepositoryProvider get() {
    // Nothing is cached, so each call asks the provider again and builds a fresh object. Whether
    // the ApiManager is shared depends on how that provider is scoped.
    return newInstance(apiManagerProvider.get());
  }

  public static PersonalEventRepositoryProvider_Factory create(
      Provider<ApiManager> apiManagerProvider) {
    return new PersonalEventRepositoryProvider_Factory(apiManagerProvider);
  }

  public static PersonalEventRepositoryProvider newInstance(ApiManager apiManager) {
    return new PersonalEventRepositoryProvider(apiManager);
  }
}
