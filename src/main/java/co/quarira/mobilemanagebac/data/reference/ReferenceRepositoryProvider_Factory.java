/*
 * Constructs ReferenceRepositoryProvider objects from an ApiManager, in the same shape as the
 * factories in the common package. get() asks the held provider for an ApiManager and passes it to
 * newInstance. create() wraps a provider in a new factory.
 */
package co.quarira.mobilemanagebac.data.reference;

import co.quarira.mobilemanagebac.data.common.ApiManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ReferenceRepositoryProvider_Factory implements Factory<ReferenceRepositoryProvider> {
  private final Provider<ApiManager> apiManagerProvider;

  public ReferenceRepositoryProvider_Factory(Provider<ApiManager> apiManagerProvider) {
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public ReferenceRepositoryProvider get() {
    // Each call builds a new ReferenceRepositoryProvider, and the ApiManager comes from the
    // provider at that moment.
    return newInstance(apiManagerProvider.get());
  }

  public static ReferenceRepositoryProvider_Factory create(Provider<ApiManager> apiManagerProvider) {
    return new ReferenceRepositoryProvider_Factory(apiManagerProvider);
  }

  public static ReferenceRepositoryProvider newInstance(ApiManager apiManager) {
    return new ReferenceRepositoryProvider(apiManager);
  }
}
