package app.injection;

/**
 * Holds only the application component.
 */
public final class ComponentHolder2 {

    public final AppComponent appComponent;

    public ComponentHolder2(AppComponent appComponent) {
        this.appComponent = appComponent;
    }
}
