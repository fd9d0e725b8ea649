/*
 * Builds a new RentenixManagerProvider on every get() call, drawing a fresh value from each stored
 * provider. The constructor and create only store providers and query none of them. Construction
 * goes through newInstance, and the two remaining members are then assigned through the static
 * setters of RentenixManagerProvider_MembersInjector. The result is not cached, so two get() calls
 * give two separate instances.
 */
package co.quarira.mobilemanagebac.rentenix.data;

import app.analytics.AmplitudeLogger;
import android.content.Context;

import auth.EndpointConfig;
import app.ui2.NativeUrlRouter;
import app.ui2.UserRoleResolver;
import app.network.NativeComponentsRepository;
import o30.f0_2;
import secure.prefs.SecurePrefs;

/**
 * Builds RentenixManagerProvider from eight providers: six go to the constructor and two are set
 * afterwards as fields.
 */
public final class RentenixManagerProvider_Factory implements javax.inject.Provider<RentenixManagerProvider> {

    /**
     * Each provider is queried once per get() call; the last two feed field setters rather than
     * the constructor.
     */
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<SecurePrefs> mbSharedPreferencesProvider;
    private final javax.inject.Provider<NativeUrlRouter> activityRouterProvider;
    private final javax.inject.Provider<AmplitudeLogger> analyticTrackingManagerProvider;
    private final javax.inject.Provider<UserRoleResolver> rolesManagerProvider;
    private final javax.inject.Provider<f0_2> applicationScopeProvider;
    private final javax.inject.Provider<NativeComponentsRepository>
            nativeComponentsRepositoryProvider;
    private final javax.inject.Provider<EndpointConfig> endpointManagerProvider;

    /**
     * Stores the providers without calling them, so nothing is resolved until get() runs.
     */
    public RentenixManagerProvider_Factory(
            javax.inject.Provider<Context> contextProvider,
            javax.inject.Provider<SecurePrefs> mbSharedPreferencesProvider,
            javax.inject.Provider<NativeUrlRouter> activityRouterProvider,
            javax.inject.Provider<AmplitudeLogger> analyticTrackingManagerProvider,
            javax.inject.Provider<UserRoleResolver> rolesManagerProvider,
            javax.inject.Provider<f0_2> applicationScopeProvider,
            javax.inject.Provider<NativeComponentsRepository> nativeComponentsRepositoryProvider,
            javax.inject.Provider<EndpointConfig> endpointManagerProvider) {
        this.contextProvider = contextProvider;
        this.mbSharedPreferencesProvider = mbSharedPreferencesProvider;
        this.activityRouterProvider = activityRouterProvider;
        this.analyticTrackingManagerProvider = analyticTrackingManagerProvider;
        this.rolesManagerProvider = rolesManagerProvider;
        this.applicationScopeProvider = applicationScopeProvider;
        this.nativeComponentsRepositoryProvider = nativeComponentsRepositoryProvider;
        this.endpointManagerProvider = endpointManagerProvider;
    }

    /**
     * Static equivalent of the constructor.
     */
    public static RentenixManagerProvider_Factory create(
            javax.inject.Provider<Context> contextProvider,
            javax.inject.Provider<SecurePrefs> mbSharedPreferencesProvider,
            javax.inject.Provider<NativeUrlRouter> activityRouterProvider,
            javax.inject.Provider<AmplitudeLogger> analyticTrackingManagerProvider,
            javax.inject.Provider<UserRoleResolver> rolesManagerProvider,
            javax.inject.Provider<f0_2> applicationScopeProvider,
            javax.inject.Provider<NativeComponentsRepository> nativeComponentsRepositoryProvider,
            javax.inject.Provider<EndpointConfig> endpointManagerProvider) {
        return new RentenixManagerProvider_Factory(
                contextProvider,
                mbSharedPreferencesProvider,
                activityRouterProvider,
                analyticTrackingManagerProvider,
                rolesManagerProvider,
                applicationScopeProvider,
                nativeComponentsRepositoryProvider,
                endpointManagerProvider);
    }

    /**
     * Takes values that are already resolved rather than providers. It leaves the repository and
     * endpoint members for the caller to set, so an instance built only through this method lacks
     * them.
     */
    public static RentenixManagerProvider newInstance(
            Context context,
            SecurePrefs mbSharedPreferences,
            NativeUrlRouter activityRouter,
            AmplitudeLogger analyticTrackingManager,
            UserRoleResolver rolesManager,
            f0_2 applicationScope) {
        return new RentenixManagerProvider(
                context,
                mbSharedPreferences,
                activityRouter,
                analyticTrackingManager,
                rolesManager,
                applicationScope);
    }

    @Override
    public RentenixManagerProvider get() {
        // The constructor arguments are resolved in parameter order, starting with the context
        // provider, and each provider is read once per call.
        RentenixManagerProvider instance =
                newInstance(
                        contextProvider.get(),
                        mbSharedPreferencesProvider.get(),
                        activityRouterProvider.get(),
                        analyticTrackingManagerProvider.get(),
                        rolesManagerProvider.get(),
                        applicationScopeProvider.get());
        // Both members are assigned only after the constructor returns, so code in the
        // RentenixManagerProvider constructor cannot use either value.
        RentenixManagerProvider_MembersInjector.injectNativeComponentsRepository(
                instance, nativeComponentsRepositoryProvider.get());
        RentenixManagerProvider_MembersInjector.injectEndpointManager(
                instance, endpointManagerProvider.get());
        // Every member has been set by this point; the factory keeps no reference to the instance.
        return instance;
    }
}
