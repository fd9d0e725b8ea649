/*
 * Builds ApiManager instances for Dagger. get() pulls a NetworkManager from the stored provider on
 * each call and passes it to newInstance, which calls the constructor directly. create() wraps a
 * provider in a new factory.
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
public final class ApiManager_Factory implements Factory<ApiManager> {
  private final Provider<NetworkManager> networkManagerProvider;

  public ApiManager_Factory(Provider<NetworkManager> networkManagerProvider) {
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public ApiManager get() {
    // The provider is asked afresh on every call, and no ApiManager is cached here, so each call
    // yields a new object.
    return newInstance(networkManagerProvider.get());
  }

  public static ApiManager_Factory create(Provider<NetworkManager> networkManagerProvider) {
    return new ApiManager_Factory(networkManagerProvider);
  }

  public static ApiManager newInstance(NetworkManager networkManager) {
    return new ApiManager(networkManager);
  }
}
