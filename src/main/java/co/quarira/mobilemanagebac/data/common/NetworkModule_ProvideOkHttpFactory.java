/*
 * Produces an OkHttpClient by delegating to NetworkModule.INSTANCE.provideOkHttp with a
 * RequestInterceptor and an HttpLoggingInterceptor. get() resolves both interceptor providers and
 * forwards them to the static provideOkHttp. That method null-checks the module's result before
 * returning it. Its product has the type that NetworkManager_Factory takes through its
 * OkHttpClient provider.
 */
package co.quarira.mobilemanagebac.data.common;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class NetworkModule_ProvideOkHttpFactory implements Factory<OkHttpClient> {
  private final Provider<RequestInterceptor> requestInterceptorProvider;

  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  public NetworkModule_ProvideOkHttpFactory(Provider<RequestInterceptor> requestInterceptorProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    this.requestInterceptorProvider = requestInterceptorProvider;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // No client is kept here, so each call runs the module method again with freshly resolved
    // interceptors.
    return provideOkHttp(requestInterceptorProvider.get(), httpLoggingInterceptorProvider.get());
  }

  public static NetworkModule_ProvideOkHttpFactory create(
      Provider<RequestInterceptor> requestInterceptorProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    return new NetworkModule_ProvideOkHttpFactory(requestInterceptorProvider, httpLoggingInterceptorProvider);
  }

  public static OkHttpClient provideOkHttp(RequestInterceptor requestInterceptor,
      HttpLoggingInterceptor httpLoggingInterceptor) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // this path never hands a null client to its callers.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOkHttp(requestInterceptor, httpLoggingInterceptor));
  }
}
