/*
 * Dagger factory that builds a CalendarRepositoryProvider from an ApiManager, a FilterManager and
 * an application Context. create only stores the three providers and resolves nothing. Each get
 * call pulls one value from each provider and passes them to newInstance, so whether those values
 * are shared depends on how the providers are scoped.
 */
package co.quarira.mobilemanagebac.calendar.data;

import android.content.Context;

import co.quarira.mobilemanagebac.data.common.ApiManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CalendarRepositoryProvider_Factory implements Factory<CalendarRepositoryProvider> {
  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<FilterManager> filterManagerProvider;

  private final Provider<Context> appContextProvider;

  public CalendarRepositoryProvider_Factory(Provider<ApiManager> apiManagerProvider,
      Provider<FilterManager> filterManagerProvider, Provider<Context> appContextProvider) {
    this.apiManagerProvider = apiManagerProvider;
    this.filterManagerProvider = filterManagerProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public CalendarRepositoryProvider get() {
    // Arguments are read in constructor order: API manager, filter manager, then context.
    return newInstance(apiManagerProvider.get(), filterManagerProvider.get(), appContextProvider.get());
  }

  public static CalendarRepositoryProvider_Factory create(Provider<ApiManager> apiManagerProvider,
      Provider<FilterManager> filterManagerProvider, Provider<Context> appContextProvider) {
    return new CalendarRepositoryProvider_Factory(apiManagerProvider, filterManagerProvider, appContextProvider);
  }

  public static CalendarRepositoryProvider newInstance(ApiManager apiManager,
      FilterManager filterManager, Context appContext) {
    return new CalendarRepositoryProvider(apiManager, filterManager, appContext);
  }
}
