package app.injection;

/**
 * Holds the application-level component together with the retained and activity components so they
 * can be passed around as one object.
 */
public final class AppDependencies {

    public final ActivityComponentImpl extraComponent;
    public final ActivityRetainedComponentImpl activityComponent;
    public final AppComponent appComponent;

    public AppDependencies(
        AppComponent appComponent,
        ActivityRetainedComponentImpl activityComponent,
        ActivityComponentImpl extraComponent
    ) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        this.extraComponent = extraComponent;
    }
}
