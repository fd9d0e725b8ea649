/*
 * Builds and holds the app's object graph with Dagger Hilt: one application-wide component, a
 * retained component per activity scope, and nested activity, fragment, view, service and
 * view-model components reached through builders. The outer class lazily creates eight shared
 * objects once each: the HTTP client, the network and API managers, repositories, the router and
 * the filter manager. Each is chained to the ones it needs, so the first request for a deep object
 * also builds everything beneath it. Activities receive those shared objects through member
 * injection. View models are built on demand by a component tied to one SavedStateHandle, and a
 * caller must pass an ApplicationContextModule to Builder before build().
 */
package co.quarira.mobilemanagebac;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import co.quarira.mobilemanagebac.calendar.data.CalendarRepositoryProvider;
import co.quarira.mobilemanagebac.calendar.data.FilterManager;
import co.quarira.mobilemanagebac.calendar.ui.CalendarFragment;
import co.quarira.mobilemanagebac.calendar.ui.FilterFragment;
import co.quarira.mobilemanagebac.calendar.ui.PageFragment;
import co.quarira.mobilemanagebac.calendar.viewmodel.CalendarViewModel;
import co.quarira.mobilemanagebac.calendar.viewmodel.CalendarViewModel_HiltModules_KeyModule_ProvideFactory;
import co.quarira.mobilemanagebac.calendar.viewmodel.FilterViewModel;
import co.quarira.mobilemanagebac.calendar.viewmodel.FilterViewModel_HiltModules_KeyModule_ProvideFactory;
import co.quarira.mobilemanagebac.calendar.viewmodel.PageViewModel;
import co.quarira.mobilemanagebac.calendar.viewmodel.PageViewModel_HiltModules_KeyModule_ProvideFactory;
import co.quarira.mobilemanagebac.calendar_event.data.PersonalEventRepositoryProvider;
import co.quarira.mobilemanagebac.calendar_event.domain.usecase.CreatePersonalEventUseCase;
import co.quarira.mobilemanagebac.calendar_event.domain.usecase.DeletePersonalEventUseCase;
import co.quarira.mobilemanagebac.calendar_event.domain.usecase.GetPersonalEventUseCase;
import co.quarira.mobilemanagebac.calendar_event.domain.usecase.UpdatePersonalEventUseCase;
import co.quarira.mobilemanagebac.calendar_event.ui.forms.CalendarEventFragment;
import co.quarira.mobilemanagebac.calendar_event.ui.forms.EventViewModel;
import co.quarira.mobilemanagebac.calendar_event.ui.forms.EventViewModel_HiltModules_KeyModule_ProvideFactory;
import co.quarira.mobilemanagebac.data.common.ApiManager;
import co.quarira.mobilemanagebac.data.common.NativeComponentsRepository;
import co.quarira.mobilemanagebac.data.common.NetworkManager;
import co.quarira.mobilemanagebac.data.common.NetworkModule;
import co.quarira.mobilemanagebac.data.common.NetworkModule_ProvideHttpLoggingInterceptorFactory;
import co.quarira.mobilemanagebac.data.common.NetworkModule_ProvideOkHttpFactory;
import co.quarira.mobilemanagebac.data.common.RequestInterceptor;
import co.quarira.mobilemanagebac.data.reference.ReferenceRepositoryProvider;
import co.quarira.mobilemanagebac.route.NativeRouter;
import co.quarira.mobilemanagebac.ui.activities.TLActivity;
import co.quarira.mobilemanagebac.ui.activities.TLActivity_MembersInjector;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.MemoizedSentinel;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DaggerMainApplication_HiltComponents_SingletonC extends MainApplication_HiltComponents.SingletonC {
    /**
     * Each volatile Object field here starts as its own MemoizedSentinel and is swapped for the
     * built instance on first use; an instanceof check against the sentinel is how every accessor
     * tells "not yet built" from "built".
     */
    private volatile Object apiManager;
    /**
     * The only constructor input, and the sole source here of the Context given to NetworkManager
     * and CalendarRepositoryProvider and of the Application used by the view-model factory.
     */
    private final ApplicationContextModule applicationContextModule;
    private volatile Object calendarRepositoryProvider;
    private volatile Object filterManager;
    private volatile Object networkManager;
    private volatile Object nativeComponentsRepository;
    private volatile Object nativeRouter;
    private volatile Object okHttpClient;
    private volatile Object referenceRepositoryProvider;

    private DaggerMainApplication_HiltComponents_SingletonC(ApplicationContextModule applicationContextModuleParam) {
        // A separate sentinel per field matters because the accessors lock on the sentinel itself,
        // so each singleton has its own lock and building one never waits on an unrelated one.
        this.okHttpClient = new MemoizedSentinel();
        this.networkManager = new MemoizedSentinel();
        this.apiManager = new MemoizedSentinel();
        this.referenceRepositoryProvider = new MemoizedSentinel();
        this.nativeComponentsRepository = new MemoizedSentinel();
        this.nativeRouter = new MemoizedSentinel();
        this.filterManager = new MemoizedSentinel();
        this.calendarRepositoryProvider = new MemoizedSentinel();
        this.applicationContextModule = applicationContextModuleParam;
    }

    /**
     * Entry point: call applicationContextModule(...) and then build(); calling build() without
     * the module fails the requirement check.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Holds the one required input; every setter returns this so calls can be chained.
     */
    public static final class Builder {
        private ApplicationContextModule applicationContextModule;

        private Builder() {
        }

        public Builder applicationContextModule(ApplicationContextModule applicationContextModuleParam) {
            // Rejects null here with a NullPointerException instead of waiting until build().
            this.applicationContextModule = Preconditions.checkNotNull(applicationContextModuleParam);
            return this;
        }

        @Deprecated
        public Builder networkModule(NetworkModule networkModuleParam) {
            // Only checks for null and keeps nothing, because okHttpClient() calls NetworkModule's
            // static provider methods directly and needs no module instance.
            Preconditions.checkNotNull(networkModuleParam);
            return this;
        }

        public MainApplication_HiltComponents.SingletonC build() {
            // Throws IllegalStateException when applicationContextModule(...) was never called, so
            // no component can exist without a Context.
            Preconditions.checkBuilderRequirement(this.applicationContextModule, ApplicationContextModule.class);
            return new DaggerMainApplication_HiltComponents_SingletonC(this.applicationContextModule);
        }
    }

    /**
     * The body is empty, so the application object receives no dependencies from this component.
     */
    @Override
    public void injectMainApplication(MainApplication mainApplication) {
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
        // Each call returns a new builder, so every service gets its own component.
        return new ServiceCBuilder();
    }

    // Lazily creates the singleton with double-checked locking.
    private OkHttpClient okHttpClient() {
        // The unlocked volatile read is the fast path: once the field holds the client, no lock is
        // taken; otherwise the code locks on the sentinel and reads the field again, since another
        // thread may have finished creation while this one waited.
        Object instance;
        Object result = this.okHttpClient;
        if (result instanceof MemoizedSentinel) {
            synchronized (result) {
                result = this.okHttpClient;
                if (result instanceof MemoizedSentinel) {
                    // The client gets a new RequestInterceptor and a logging interceptor; this
                    // branch runs at most once per component because the field stops being a
                    // sentinel afterwards.
                    instance = NetworkModule_ProvideOkHttpFactory.provideOkHttp(new RequestInterceptor(), NetworkModule_ProvideHttpLoggingInterceptorFactory.provideHttpLoggingInterceptor());
                    // DoubleCheck.reentrantCheck returns the new instance when the field still
                    // holds the sentinel, and throws IllegalStateException if creation re-entered
                    // this accessor and already stored a different object.
                    this.okHttpClient = DoubleCheck.reentrantCheck(this.okHttpClient, instance);
                } else {
                    instance = result;
                }
            }
            // Reached only by a thread that took the lock; it either built the instance or found
            // one stored by another thread.
            result = instance;
        }
        return (OkHttpClient) result;
    }

    private NetworkManager networkManager() {
        Object instance;
        Object result = this.networkManager;
        if (result instanceof MemoizedSentinel) {
            synchronized (result) {
                result = this.networkManager;
                if (result instanceof MemoizedSentinel) {
                    // On a cold graph this also runs okHttpClient(), taking that field's lock
                    // while still holding this one; the locks nest in dependency order, with the
                    // client below the manager.
                    instance = new NetworkManager(ApplicationContextModule_ProvideContextFactory.provideContext(this.applicationContextModule), okHttpClient());
                    this.networkManager = DoubleCheck.reentrantCheck(this.networkManager, instance);
                } else {
                    instance = result;
                }
            }
            result = instance;
        }
        return (NetworkManager) result;
    }

    private ApiManager apiManager() {
        Object instance;
        Object result = this.apiManager;
        if (result instanceof MemoizedSentinel) {
            synchronized (result) {
                result = this.apiManager;
                if (result instanceof MemoizedSentinel) {
                    // A cold call cascades: apiManager() builds networkManager(), which builds
                    // okHttpClient(), so three objects appear from this one line.
                    instance = new ApiManager(networkManager());
                    this.apiManager = DoubleCheck.reentrantCheck(this.apiManager, instance);
                } else {
                    instance = result;
                }
            }
            result = instance;
        }
        return (ApiManager) result;
    }

    private ReferenceRepositoryProvider referenceRepositoryProvider() {
        Object instance;
        Object result = this.referenceRepositoryProvider;
        if (result instanceof MemoizedSentinel) {
            synchronized (result) {
                result = this.referenceRepositoryProvider;
                if (result instanceof MemoizedSentinel) {
                    // Uses the single ApiManager shared with every other repository in this
                    // component.
                    instance = new ReferenceRepositoryProvider(apiManager());
                    this.referenceRepositoryProvider = DoubleCheck.reentrantCheck(this.referenceRepositoryProvider, instance);
                } else {
                    instance = result;
                }
            }
            result = instance;
        }
        return (ReferenceRepositoryProvider) result;
    }

    private NativeComponentsRepository nativeComponentsRepository() {
        Object instance;
        Object result = this.nativeComponentsRepository;
        if (result instanceof MemoizedSentinel) {
            synchronized (result) {
                result = this.nativeComponentsRepository;
                if (result instanceof MemoizedSentinel) {
                    // Built on the same ApiManager as referenceRepositoryProvider(), so both
                    // repositories go through one network stack.
                    instance = new NativeComponentsRepository(apiManager());
                    this.nativeComponentsRepository = DoubleCheck.reentrantCheck(this.nativeComponentsRepository, instance);
                } else {
                    instance = result;
                }
            }
            result = instance;
        }
        return (NativeComponentsRepository) result;
    }

    private NativeRouter nativeRouter() {
        Object instance;
        Object result = this.nativeRouter;
        if (result instanceof MemoizedSentinel) {
            synchronized (result) {
                result = this.nativeRouter;
                if (result instanceof MemoizedSentinel) {
                    // The first call here can build the native components repository and, through
                    // it, the whole API chain before the router itself.
                    instance = new NativeRouter(nativeComponentsRepository());
                    this.nativeRouter = DoubleCheck.reentrantCheck(this.nativeRouter, instance);
                } else {
                    instance = result;
                }
            }
            result = instance;
        }
        return (NativeRouter) result;
    }

    private FilterManager filterManager() {
        Object instance;
        Object result = this.filterManager;
        if (result instanceof MemoizedSentinel) {
            synchronized (result) {
                result = this.filterManager;
                if (result instanceof MemoizedSentinel) {
                    // Wraps the shared ReferenceRepositoryProvider; activities and
                    // CalendarRepositoryProvider all receive this same FilterManager.
                    instance = new FilterManager(referenceRepositoryProvider());
                    this.filterManager = DoubleCheck.reentrantCheck(this.filterManager, instance);
                } else {
                    instance = result;
                }
            }
            result = instance;
        }
        return (FilterManager) result;
    }

    private CalendarRepositoryProvider calendarRepositoryProvider() {
        Object instance;
        Object result = this.calendarRepositoryProvider;
        if (result instanceof MemoizedSentinel) {
            synchronized (result) {
                result = this.calendarRepositoryProvider;
                if (result instanceof MemoizedSentinel) {
                    // Java evaluates the arguments left to right, so on a cold graph apiManager()
                    // builds the client, network and API managers first, then filterManager()
                    // builds the reference repository and filter manager on that same ApiManager.
                    instance = new CalendarRepositoryProvider(apiManager(), filterManager(), ApplicationContextModule_ProvideContextFactory.provideContext(this.applicationContextModule));
                    this.calendarRepositoryProvider = DoubleCheck.reentrantCheck(this.calendarRepositoryProvider, instance);
                } else {
                    instance = result;
                }
            }
            result = instance;
        }
        return (CalendarRepositoryProvider) result;
    }

    private PersonalEventRepositoryProvider personalEventRepositoryProvider() {
        // Not memoized: each call wraps the shared ApiManager in a new repository, so every use
        // case built below gets its own instance.
        return new PersonalEventRepositoryProvider(apiManager());
    }

    private final class ServiceCBuilder implements MainApplication_HiltComponents.ServiceC.Builder {
        private Service service;

        private ServiceCBuilder() {
        }

        @Override
        public ServiceCBuilder service(Service serviceParam) {
            this.service = Preconditions.checkNotNull(serviceParam);
            return this;
        }

        @Override
        public MainApplication_HiltComponents.ServiceC build() {
            // Throws IllegalStateException if service(...) was not called first.
            Preconditions.checkBuilderRequirement(this.service, Service.class);
            return new ServiceCImpl(this.service);
        }
    }

    private final class ServiceCImpl extends MainApplication_HiltComponents.ServiceC {
        private ServiceCImpl(Service serviceParam) {
        }
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // A fresh builder per call; every retained component built from it holds its own lifecycle
        // object.
        return new ActivityRetainedCBuilder();
    }

    private final class ActivityRetainedCBuilder implements MainApplication_HiltComponents.ActivityRetainedC.Builder {
        private ActivityRetainedCBuilder() {
        }

        @Override
        public MainApplication_HiltComponents.ActivityRetainedC build() {
            return new ActivityRetainedCImpl();
        }
    }

    private final class ActivityRetainedCImpl extends MainApplication_HiltComponents.ActivityRetainedC {
        /**
         * Holds the sentinel until getActivityRetainedLifecycle() first runs, and the same
         * lifecycle for this retained component after that.
         */
        private volatile Object lifecycle;

        private ActivityRetainedCImpl() {
            // As in the outer constructor, the field gets its own sentinel, which also serves as
            // its lock.
            this.lifecycle = new MemoizedSentinel();
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            // Activity components are inner objects of this retained component, so the view-model
            // builders they create are bound to it as well.
            return new ActivityCBuilder();
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            // The cast is needed because lifecycle() returns Object, the type the memo field
            // holds.
            return (ActivityRetainedLifecycle) lifecycle();
        }

        /**
         * Follows the same locking scheme as the outer accessors, but scoped to one retained
         * component instead of the whole app.
         */
        private Object lifecycle() {
            Object instance;
            Object result = this.lifecycle;
            if (result instanceof MemoizedSentinel) {
                synchronized (result) {
                    result = this.lifecycle;
                    if (result instanceof MemoizedSentinel) {
                        instance = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
                        this.lifecycle = DoubleCheck.reentrantCheck(this.lifecycle, instance);
                    } else {
                        instance = result;
                    }
                }
                result = instance;
            }
            return result;
        }

        private final class ActivityCBuilder implements MainApplication_HiltComponents.ActivityC.Builder {
            private Activity activity;

            private ActivityCBuilder() {
            }

            @Override
            public ActivityCBuilder activity(Activity activityParam) {
                // Null is rejected here; build() separately rejects a builder on which
                // activity(...) was never called.
                this.activity = Preconditions.checkNotNull(activityParam);
                return this;
            }

            @Override
            public MainApplication_HiltComponents.ActivityC build() {
                Preconditions.checkBuilderRequirement(this.activity, Activity.class);
                return new ActivityCImpl(this.activity);
            }
        }

        private final class ActivityCImpl extends MainApplication_HiltComponents.ActivityC {
            private ActivityCImpl(Activity activityParam) {
            }

            @Override
            public FragmentComponentBuilder fragmentComponentBuilder() {
                // New builder per request; each fragment component is an inner object of this
                // activity component and reaches the activity's view-model factory through it.
                return new FragmentCBuilder();
            }

            @Override
            public ViewComponentBuilder viewComponentBuilder() {
                return new ViewCBuilder();
            }

            private final class ViewCBuilder implements MainApplication_HiltComponents.ViewC.Builder {
                private View view;

                private ViewCBuilder() {
                }

                @Override
                public ViewCBuilder view(View viewParam) {
                    this.view = Preconditions.checkNotNull(viewParam);
                    return this;
                }

                @Override
                public MainApplication_HiltComponents.ViewC build() {
                    // Throws IllegalStateException unless view(...) ran first.
                    Preconditions.checkBuilderRequirement(this.view, View.class);
                    return new ViewCI(this.view);
                }
            }

            private final class ViewCI extends MainApplication_HiltComponents.ViewC {
                private ViewCI(View viewParam) {
                }
            }

            private final class FragmentCBuilder implements MainApplication_HiltComponents.FragmentC.Builder {
                private Fragment fragment;

                private FragmentCBuilder() {
                }

                @Override
                public FragmentCBuilder fragment(Fragment fragmentParam) {
                    this.fragment = Preconditions.checkNotNull(fragmentParam);
                    return this;
                }

                @Override
                public MainApplication_HiltComponents.FragmentC build() {
                    Preconditions.checkBuilderRequirement(this.fragment, Fragment.class);
                    return new FragmentCI(this.fragment);
                }
            }

            @Override
            public void injectMainActivity(MainActivity mainActivity) {
                // Delegates to the private helper, which sets five fields and returns the same
                // instance.
                injectMainActivity2(mainActivity);
            }

            @Override
            public void injectTLActivity(TLActivity tLActivity) {
                injectTLActivity2(tLActivity);
            }

            @Override
            public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
                // Builds a new factory on each call from the Application, the view-model key set
                // and a new ViewModelCBuilder bound to the enclosing retained component; nothing
                // is cached.
                return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(DaggerMainApplication_HiltComponents_SingletonC.this.applicationContextModule), getViewModelKeys(), new ViewModelCBuilder());
            }

            @Override
            public Set<String> getViewModelKeys() {
                // Builds a new four-entry set on every call, with one key for each view model in
                // getHiltViewModelMap().
                return SetBuilder.<String>newSetBuilder(4).add(CalendarViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(EventViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(FilterViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(PageViewModel_HiltModules_KeyModule_ProvideFactory.provide()).build();
            }

            @Override
            public ViewModelComponentBuilder getViewModelComponentBuilder() {
                // Another fresh builder; a SavedStateHandle must be set on it before build().
                return new ViewModelCBuilder();
            }

            private final class FragmentCI extends MainApplication_HiltComponents.FragmentC {
                private FragmentCI(Fragment fragmentParam) {
                }

                @Override
                public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
                    return new ViewWithFragmentCBuilder();
                }

                @Override
                public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
                    // Fragments reuse the activity's factory logic, so a fragment sees the same
                    // view-model keys and builder path as its activity.
                    return ActivityCImpl.this.getHiltInternalFactoryFactory();
                }

                private final class ViewWithFragmentCBuilder implements MainApplication_HiltComponents.ViewWithFragmentC.Builder {
                    private View view;

                    private ViewWithFragmentCBuilder() {
                    }

                    @Override
                    public ViewWithFragmentCBuilder view(View viewParam) {
                        this.view = Preconditions.checkNotNull(viewParam);
                        return this;
                    }

                    @Override
                    public MainApplication_HiltComponents.ViewWithFragmentC build() {
                        // Throws IllegalStateException unless view(...) was called on this
                        // builder.
                        Preconditions.checkBuilderRequirement(this.view, View.class);
                        return new ViewWithFragmentCI(this.view);
                    }
                }

                private final class ViewWithFragmentCI extends MainApplication_HiltComponents.ViewWithFragmentC {
                    private ViewWithFragmentCI(View viewParam) {
                    }
                }

                /**
                 * Empty body: the fragment receives no fields from this component.
                 */
                @Override
                public void injectCalendarEventFragment(CalendarEventFragment calendarEventFragment) {
                }

                @Override
                public void injectCalendarFragment(CalendarFragment calendarFragment) {
                }

                @Override
                public void injectFilterFragment(FilterFragment filterFragment) {
                }

                @Override
                public void injectPageFragment(PageFragment pageFragment) {
                }
            }

            /**
             * Sets the same five fields as injectTLActivity2 through TLActivity's members
             * injector, whose methods accept this activity as well.
             */
            private MainActivity injectMainActivity2(MainActivity instance) {
                // Worked trace on a cold graph: this line builds the client, network manager, API
                // manager and reference repository; the next line returns the cached network
                // manager; the router line builds the native components repository; and the filter
                // line builds only the filter manager.
                TLActivity_MembersInjector.injectReferenceRepository(instance, DaggerMainApplication_HiltComponents_SingletonC.this.referenceRepositoryProvider());
                TLActivity_MembersInjector.injectNetworkManager(instance, DaggerMainApplication_HiltComponents_SingletonC.this.networkManager());
                // Builds the native components repository first if needed, so the following line
                // just reads the cached one.
                TLActivity_MembersInjector.injectNativeRouter(instance, DaggerMainApplication_HiltComponents_SingletonC.this.nativeRouter());
                TLActivity_MembersInjector.injectNativeComponentsRepository(instance, DaggerMainApplication_HiltComponents_SingletonC.this.nativeComponentsRepository());
                TLActivity_MembersInjector.injectFilterManager(instance, DaggerMainApplication_HiltComponents_SingletonC.this.filterManager());
                return instance;
            }

            private TLActivity injectTLActivity2(TLActivity instance) {
                // The order only decides which objects are built first; every value is a memoized
                // singleton, so a second activity gets the very same five objects.
                TLActivity_MembersInjector.injectReferenceRepository(instance, DaggerMainApplication_HiltComponents_SingletonC.this.referenceRepositoryProvider());
                TLActivity_MembersInjector.injectNetworkManager(instance, DaggerMainApplication_HiltComponents_SingletonC.this.networkManager());
                TLActivity_MembersInjector.injectNativeRouter(instance, DaggerMainApplication_HiltComponents_SingletonC.this.nativeRouter());
                TLActivity_MembersInjector.injectNativeComponentsRepository(instance, DaggerMainApplication_HiltComponents_SingletonC.this.nativeComponentsRepository());
                TLActivity_MembersInjector.injectFilterManager(instance, DaggerMainApplication_HiltComponents_SingletonC.this.filterManager());
                return instance;
            }
        }

        private final class ViewModelCBuilder implements MainApplication_HiltComponents.ViewModelC.Builder {
            private SavedStateHandle savedStateHandle;

            private ViewModelCBuilder() {
            }

            @Override
            public ViewModelCBuilder savedStateHandle(SavedStateHandle handleParam) {
                this.savedStateHandle = Preconditions.checkNotNull(handleParam);
                return this;
            }

            @Override
            public MainApplication_HiltComponents.ViewModelC build() {
                // Without a handle build() throws IllegalStateException; each built component is
                // tied to exactly one SavedStateHandle.
                Preconditions.checkBuilderRequirement(this.savedStateHandle, SavedStateHandle.class);
                return new ViewModelCImpl(this.savedStateHandle);
            }
        }

        private final class ViewModelCImpl extends MainApplication_HiltComponents.ViewModelC {
            /**
             * Provider fields start null and are filled on first request; they cache
             * SwitchingProvider objects, not view models.
             */
            private volatile Provider<CalendarViewModel> calendarViewModelProvider;
            private volatile Provider<EventViewModel> eventViewModelProvider;
            private volatile Provider<FilterViewModel> filterViewModelProvider;
            private volatile Provider<PageViewModel> pageViewModelProvider;
            /**
             * Passed to every view model here except FilterViewModel, whose constructor takes only
             * the calendar repository.
             */
            private final SavedStateHandle savedStateHandle;

            private ViewModelCImpl(SavedStateHandle savedStateHandleParam) {
                this.savedStateHandle = savedStateHandleParam;
            }

            @Override
            public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
                // Maps each view model's fully qualified class name to its provider; the raw
                // Provider casts let Provider<CalendarViewModel> and the others fit the
                // Provider<ViewModel> value type.
                return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(4).put("co.quarira.mobilemanagebac.calendar.viewmodel.CalendarViewModel", (Provider) calendarViewModelProvider()).put("co.quarira.mobilemanagebac.calendar_event.ui.forms.EventViewModel", (Provider) eventViewModelProvider()).put("co.quarira.mobilemanagebac.calendar.viewmodel.FilterViewModel", (Provider) filterViewModelProvider()).put("co.quarira.mobilemanagebac.calendar.viewmodel.PageViewModel", (Provider) pageViewModelProvider()).build();
            }

            private Provider<CalendarViewModel> calendarViewModelProvider() {
                Provider<CalendarViewModel> provider = this.calendarViewModelProvider;
                // Fills the cache without locking; a SwitchingProvider holds only its id, so any
                // copy built by a concurrent call behaves identically.
                if (provider == null) {
                    // Id 0 selects calendarViewModel() in SwitchingProvider.get().
                    Provider<CalendarViewModel> provider2 = new SwitchingProvider<>(0);
                    this.calendarViewModelProvider = provider2;
                    return provider2;
                }
                return provider;
            }

            private Provider<EventViewModel> eventViewModelProvider() {
                Provider<EventViewModel> provider = this.eventViewModelProvider;
                if (provider == null) {
                    // Id 1 selects eventViewModel().
                    Provider<EventViewModel> provider2 = new SwitchingProvider<>(1);
                    this.eventViewModelProvider = provider2;
                    return provider2;
                }
                return provider;
            }

            private Provider<FilterViewModel> filterViewModelProvider() {
                Provider<FilterViewModel> provider = this.filterViewModelProvider;
                if (provider == null) {
                    // Id 2 selects filterViewModel().
                    Provider<FilterViewModel> provider2 = new SwitchingProvider<>(2);
                    this.filterViewModelProvider = provider2;
                    return provider2;
                }
                return provider;
            }

            private Provider<PageViewModel> pageViewModelProvider() {
                Provider<PageViewModel> provider = this.pageViewModelProvider;
                if (provider == null) {
                    // Id 3 selects pageViewModel().
                    Provider<PageViewModel> provider2 = new SwitchingProvider<>(3);
                    this.pageViewModelProvider = provider2;
                    return provider2;
                }
                return provider;
            }

            private CreatePersonalEventUseCase createPersonalEventUseCase() {
                // The repository accessor is not memoized, so each use case gets a separate
                // PersonalEventRepositoryProvider; one EventViewModel therefore holds four such
                // repositories through its use cases.
                return new CreatePersonalEventUseCase(DaggerMainApplication_HiltComponents_SingletonC.this.personalEventRepositoryProvider());
            }

            private GetPersonalEventUseCase getPersonalEventUseCase() {
                return new GetPersonalEventUseCase(DaggerMainApplication_HiltComponents_SingletonC.this.personalEventRepositoryProvider());
            }

            private UpdatePersonalEventUseCase updatePersonalEventUseCase() {
                return new UpdatePersonalEventUseCase(DaggerMainApplication_HiltComponents_SingletonC.this.personalEventRepositoryProvider());
            }

            private DeletePersonalEventUseCase deletePersonalEventUseCase() {
                return new DeletePersonalEventUseCase(DaggerMainApplication_HiltComponents_SingletonC.this.personalEventRepositoryProvider());
            }

            private CalendarViewModel calendarViewModel() {
                // Every call builds a new CalendarViewModel, but the repository, API manager and
                // router it receives are the app-wide singletons.
                return new CalendarViewModel(this.savedStateHandle, DaggerMainApplication_HiltComponents_SingletonC.this.calendarRepositoryProvider(), DaggerMainApplication_HiltComponents_SingletonC.this.apiManager(), DaggerMainApplication_HiltComponents_SingletonC.this.nativeRouter());
            }

            private EventViewModel eventViewModel() {
                // Left-to-right evaluation builds the four use cases first, each with its own
                // repository, and then reads the shared calendar repository and router.
                return new EventViewModel(this.savedStateHandle, createPersonalEventUseCase(), getPersonalEventUseCase(), updatePersonalEventUseCase(), deletePersonalEventUseCase(), DaggerMainApplication_HiltComponents_SingletonC.this.calendarRepositoryProvider(), DaggerMainApplication_HiltComponents_SingletonC.this.nativeRouter());
            }

            private FilterViewModel filterViewModel() {
                return new FilterViewModel(DaggerMainApplication_HiltComponents_SingletonC.this.calendarRepositoryProvider());
            }

            private PageViewModel pageViewModel() {
                // Receives the same handle as the other handle-based view models of this
                // component.
                return new PageViewModel(this.savedStateHandle, DaggerMainApplication_HiltComponents_SingletonC.this.calendarRepositoryProvider());
            }

            // Creates the view model that belongs to the given provider id.
            private final class SwitchingProvider<T> implements Provider<T> {
                /**
                 * Fixed at construction; ids 0 to 3 map to the calendar, event, filter and page
                 * view models.
                 */
                private final int id;

                SwitchingProvider(int id) {
                    this.id = id;
                }

                @Override
                public T get() {
                    // Each get() builds a new view model instead of caching one; for example, a
                    // provider with id 2 returns a fresh FilterViewModel wrapping the shared
                    // CalendarRepositoryProvider on every call.
                    int id = this.id;
                    if (id == 0) {
                        return (T) ViewModelCImpl.this.calendarViewModel();
                    }
                    if (id == 1) {
                        return (T) ViewModelCImpl.this.eventViewModel();
                    }
                    if (id == 2) {
                        return (T) ViewModelCImpl.this.filterViewModel();
                    }
                    if (id == 3) {
                        return (T) ViewModelCImpl.this.pageViewModel();
                    }
                    // Any id outside 0 to 3 cannot come from the four provider accessors above, so
                    // reaching this line raises an AssertionError carrying the id.
                    throw new AssertionError(this.id);
                }
            }
        }
    }
}
