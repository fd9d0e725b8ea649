package app.injection;

public final class ActivityRetainedComponentImpl extends RetainedComponentBase {
    public j20.a_2<h00.a_2> cacheProvider;
    /**
     * Holds this instance so that a() can pass it on.
     */
    public final ActivityRetainedComponentImpl self = this;
    public final AppComponent singletonComponent;

    /**
     * initialize must run here because b() dereferences cacheProvider and would throw if it were
     * still null.
     */
    public ActivityRetainedComponentImpl(AppComponent AppComponent) {
        this.singletonComponent = AppComponent;
        initialize();
    }

    @Override
    public final h00.a_2 b() {
        return this.cacheProvider.get();
    }

    private void initialize() {
        // cacheProvider is assigned only here, which is why the constructor has to call this
        // method.
        this.cacheProvider = q00.b_2.b(new InstanceProvider<>());
    }

    @Override
    public final ComponentHolder a() {
        ActivityRetainedComponentImpl self = this.self;
        AppComponent singletonComponentImpl = this.singletonComponent;
        return new ComponentHolder(singletonComponentImpl, self);
    }

    /**
     * Each get() creates a new l00.d_2, and the wrapping in initialize decides how often get() is
     * called.
     */
    public static final class InstanceProvider<T> implements j20.a_2<T> {

        @Override
        public final T get() {
            return (T) new l00.d_2();
        }
    }
}
