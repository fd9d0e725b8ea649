/*
 * Fills five dependency fields of a TLActivity from providers held since construction.
 * injectMembers takes one value from each provider in a fixed order and passes it to a matching
 * static method that assigns the activity's field directly. Those static methods can also be
 * called alone to set a single field. create is a static shortcut for the constructor.
 */
package co.quarira.mobilemanagebac.ui.activities;

import co.quarira.mobilemanagebac.calendar.data.FilterManager;
import co.quarira.mobilemanagebac.data.common.NativeComponentsRepository;
import co.quarira.mobilemanagebac.data.common.NetworkManager;
import co.quarira.mobilemanagebac.data.reference.ReferenceRepository;
import co.quarira.mobilemanagebac.route.NativeRouter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TLActivity_MembersInjector implements MembersInjector<TLActivity> {
  /**
   * Each provider is stored unchanged and queried only when injectMembers runs, so building this
   * injector fetches no dependency.
   */
  private final Provider<ReferenceRepository> referenceRepositoryProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<NativeRouter> nativeRouterProvider;

  private final Provider<NativeComponentsRepository> nativeComponentsRepositoryProvider;

  private final Provider<FilterManager> filterManagerProvider;

  public TLActivity_MembersInjector(
      Provider<ReferenceRepository> referenceRepositoryProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<NativeRouter> nativeRouterProvider,
      Provider<NativeComponentsRepository> nativeComponentsRepositoryProvider,
      Provider<FilterManager> filterManagerProvider) {
    this.referenceRepositoryProvider = referenceRepositoryProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.nativeRouterProvider = nativeRouterProvider;
    this.nativeComponentsRepositoryProvider = nativeComponentsRepositoryProvider;
    this.filterManagerProvider = filterManagerProvider;
  }

  public static MembersInjector<TLActivity> create(
      Provider<ReferenceRepository> referenceRepositoryProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<NativeRouter> nativeRouterProvider,
      Provider<NativeComponentsRepository> nativeComponentsRepositoryProvider,
      Provider<FilterManager> filterManagerProvider) {
    return new TLActivity_MembersInjector(referenceRepositoryProvider, networkManagerProvider, nativeRouterProvider, nativeComponentsRepositoryProvider, filterManagerProvider);
  }

  /**
   * Every call queries all five providers again, so injecting the same activity twice reassigns
   * every field; whether a new object or a shared one comes back is up to each provider.
   */
  @Override
  public void injectMembers(TLActivity instance) {
    injectReferenceRepository(instance, referenceRepositoryProvider.get());
    injectNetworkManager(instance, networkManagerProvider.get());
    injectNativeRouter(instance, nativeRouterProvider.get());
    injectNativeComponentsRepository(instance, nativeComponentsRepositoryProvider.get());
    injectFilterManager(instance, filterManagerProvider.get());
  }

  /**
   * Writes the field directly, with no setter, so TLActivity must keep referenceRepository visible
   * to this package; a null argument is stored as it is.
   */
  public static void injectReferenceRepository(TLActivity instance,
      ReferenceRepository referenceRepository) {
    instance.referenceRepository = referenceRepository;
  }

  public static void injectNetworkManager(TLActivity instance, NetworkManager networkManager) {
    instance.networkManager = networkManager;
  }

  public static void injectNativeRouter(TLActivity instance, NativeRouter nativeRouter) {
    instance.nativeRouter = nativeRouter;
  }

  public static void injectNativeComponentsRepository(TLActivity instance,
      NativeComponentsRepository nativeComponentsRepository) {
    instance.nativeComponentsRepository = nativeComponentsRepository;
  }

  public static void injectFilterManager(TLActivity instance, FilterManager filterManager) {
    instance.filterManager = filterManager;
  }
}
