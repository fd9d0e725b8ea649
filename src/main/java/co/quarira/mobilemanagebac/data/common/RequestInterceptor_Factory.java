/*
 * Makes RequestInterceptor objects through the no-argument constructor. Because the factory needs
 * no providers, create() hands out one shared factory instance instead of allocating a new one
 * each time.
 */
package co.quarira.mobilemanagebac.data.common;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class RequestInterceptor_Factory implements Factory<RequestInterceptor> {
  @Override
  public RequestInterceptor get() {
    // Only the factory is shared; each get() still returns a fresh interceptor.
    return newInstance();
  }

  public static RequestInterceptor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RequestInterceptor newInstance() {
    return new RequestInterceptor();
  }

  // The holder class is initialised only on first access to INSTANCE, so the shared factory is
  // created lazily and once, with thread safety coming from JVM class initialisation.
  private static final class InstanceHolder {
    private static final RequestInterceptor_Factory INSTANCE = new RequestInterceptor_Factory();
  }
}
