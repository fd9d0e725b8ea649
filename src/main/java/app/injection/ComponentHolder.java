package app.injection;

/**
 * Pairs a singleton component with a retained component so both can be passed around together.
 */
public final class ComponentHolder {
    public final AppComponent singletonComponent;
    public final ActivityRetainedComponentImpl retainedComponent;

    public ComponentHolder(AppComponent singletonComponent2, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
        // Both references are final, so a holder always keeps the pair it was created with.
        singletonComponent = singletonComponent2;
        retainedComponent = activityRetainedComponentImpl;
    }
}
