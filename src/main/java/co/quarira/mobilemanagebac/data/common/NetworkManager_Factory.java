/*
 * Creates NetworkManager objects from an Android Context and an OkHttpClient. get() resolves both
 * providers, context first, and passes the results to newInstance, which calls the two-argument
 * constructor. create() builds a factory around the two providers.
 */
package co.quarira.mobilemanagebac.data.common;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class NetworkManager_Factory implements Factory<NetworkManager> {
  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkManager_Factory(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public NetworkManager get() {
    // The argument order matches newInstance(context, client). Both providers are consulted on
    // every call, so no value is held between calls.
    return newInstance(contextProvider.get(), okHttpClientProvider.get());
  }

  public static NetworkManager_Factory create(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkManager_Factory(contextProvider, okHttpClientProvider);
  }

  public static NetworkManager newInstance(Context context, OkHttpClient okHttpClient) {
    return new NetworkManager(context, okHttpClient);
  }
}
