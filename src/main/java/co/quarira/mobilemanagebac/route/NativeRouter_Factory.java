/*
 * Builds NativeRouter objects for dependency injection: get() asks the stored provider for a
 * NativeComponentsRepository on every call and passes it to newInstance, which runs the
 * NativeRouter constructor. create only wraps a provider, and newInstance lets callers build a
 * router without one.
 */
package co.quarira.mobilemanagebac.route;

import co.quarira.mobilemanagebac.data.common.NativeComponentsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NativeRouter_Factory implements Factory<NativeRouter> {
  private final Provider<NativeComponentsRepository> repositoryProvider;

  public NativeRouter_Factory(Provider<NativeComponentsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NativeRouter get() {
    return newInstance(repositoryProvider.get());
  }

  public static NativeRouter_Factory create(
      Provider<NativeComponentsRepository> repositoryProvider) {
    return new NativeRouter_Factory(repositoryProvider);
  }

  public static NativeRouter newInstance(NativeComponentsRepository repository) {
    return new NativeRouter(repository);
  }
}
