package app.injection;

import k00.ViewModelComponentBuilder;

/**
 * Keeps the application component and the retained component it was built with.
 */
public final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {

    public final AppComponent appComponent;
    public final ActivityRetainedComponentImpl retainedComponent;

    public ViewModelComponentBuilderImpl(AppComponent appComponent, ActivityRetainedComponentImpl retainedComponent) {
        this.appComponent = appComponent;
        this.retainedComponent = retainedComponent;
    }
}
