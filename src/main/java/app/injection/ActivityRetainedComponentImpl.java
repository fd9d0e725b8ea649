package app.injection;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class ActivityRetainedComponentImpl extends RetainedComponentBase {
    public Provider<ActivityRetainedLifecycle> cacheProvider;
    /**
     * Holds this instance so that activityComponentBuilder() can pass it on.
     */
    public final ActivityRetainedComponentImpl self = this;
    public final AppComponent singletonComponent;

    /**
     * initialize must run here because getActivityRetainedLifecycle() dereferences cacheProvider and would throw if it were
     * still null.
     */
    public ActivityRetainedComponentImpl(AppComponent AppComponent) {
        this.singletonComponent = AppComponent;
        initialize();
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return this.cacheProvider.get();
    }

    private void initialize() {
        // cacheProvider is assigned only here, which is why the constructor has to call this
        // method.
        this.cacheProvider = DoubleCheck.provider(new InstanceProvider<>());
    }

    @Override
    public final ComponentHolder activityComponentBuilder() {
        ActivityRetainedComponentImpl self = this.self;
        AppComponent singletonComponentImpl = this.singletonComponent;
        return new ComponentHolder(singletonComponentImpl, self);
    }

    /**
     * Each get() creates a new RetainedLifecycleImpl, and the wrapping in initialize decides how often get() is
     * called.
     */
    public static final class InstanceProvider<T> implements Provider<T> {

        @Override
        public final T get() {
            return (T) new RetainedLifecycleImpl();
        }
    }
}
