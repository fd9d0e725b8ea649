package app.injection;

/**
 * Keeps only the application component; the retained and activity components passed in are not
 * stored.
 */
public final class ScopedComponentHolder {

    public final AppComponent appComponent;

    public ScopedComponentHolder(
        AppComponent appComponent,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl
    ) {
        this.appComponent = appComponent;
    }
}
