/*
 * Supplies NativeComponentsRepository objects. get() fetches an ApiManager from the held provider
 * and hands it to newInstance, which constructs the repository. create() pairs a provider with a
 * new factory, and newInstance lets a caller that already holds an ApiManager skip providers
 * entirely.
 */
package co.quarira.mobilemanagebac.data.common;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class NativeComponentsRepository_Factory implements Factory<NativeComponentsRepository> {
  private final Provider<ApiManager> apiManagerProvider;

  public NativeComponentsRepository_Factory(Provider<ApiManager> apiManagerProvider) {
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public NativeComponentsRepository get() {
    // Nothing is cached, so every call returns a new repository built around whatever ApiManager
    // the provider gives back.
    return newInstance(apiManagerProvider.get());
  }

  public static NativeComponentsRepository_Factory create(
      Provider<ApiManager> apiManagerProvider) {
    return new NativeComponentsRepository_Factory(apiManagerProvider);
  }

  public static NativeComponentsRepository newInstance(ApiManager apiManager) {
    return new NativeComponentsRepository(apiManager);
  }
}
