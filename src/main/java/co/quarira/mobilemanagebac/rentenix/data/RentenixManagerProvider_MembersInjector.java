/*
 * Keeps one provider for each field-injected member. injectMembers reads both providers again on
 * every call and assigns the values through the static setters. The factory calls those same
 * setters directly after construction, so both routes assign the members the same way.
 */
package co.quarira.mobilemanagebac.rentenix.data;

import auth.EndpointConfig;
import g00.b_2;
import app.network.NativeComponentsRepository;

/**
 * Sets the two field-injected members of RentenixManagerProvider on an existing instance.
 */
public final class RentenixManagerProvider_MembersInjector
        implements b_2<RentenixManagerProvider> {

    private final javax.inject.Provider<NativeComponentsRepository>
            nativeComponentsRepositoryProvider;
    private final javax.inject.Provider<EndpointConfig> endpointManagerProvider;

    public RentenixManagerProvider_MembersInjector(
            javax.inject.Provider<NativeComponentsRepository> nativeComponentsRepositoryProvider,
            javax.inject.Provider<EndpointConfig> endpointManagerProvider) {
        this.nativeComponentsRepositoryProvider = nativeComponentsRepositoryProvider;
        this.endpointManagerProvider = endpointManagerProvider;
    }

    /**
     * Returns the injector typed as the b_2 interface rather than this concrete class.
     */
    public static b_2<RentenixManagerProvider> create(
            javax.inject.Provider<NativeComponentsRepository> nativeComponentsRepositoryProvider,
            javax.inject.Provider<EndpointConfig> endpointManagerProvider) {
        return new RentenixManagerProvider_MembersInjector(
                nativeComponentsRepositoryProvider, endpointManagerProvider);
    }

    @Override
    public void injectMembers(RentenixManagerProvider instance) {
        // The repository is assigned before the endpoint config, and each call gets fresh provider
        // values.
        injectNativeComponentsRepository(instance, nativeComponentsRepositoryProvider.get());
        injectEndpointManager(instance, endpointManagerProvider.get());
    }

    public static void injectNativeComponentsRepository(
            RentenixManagerProvider instance,
            NativeComponentsRepository nativeComponentsRepository) {
        // A plain assignment with no null check, so any earlier value is overwritten.
        instance.nativeComponentsRepository = nativeComponentsRepository;
    }

    public static void injectEndpointManager(
            RentenixManagerProvider instance, EndpointConfig endpointManager) {
        // Like the repository setter, this overwrites the field unconditionally.
        instance.endpointManager = endpointManager;
    }
}
