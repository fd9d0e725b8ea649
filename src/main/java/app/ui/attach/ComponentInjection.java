package app.ui.attach;

/**
 * Contract the component must implement for ComponentFragmentBase.inject to inject.
 */
public interface ComponentInjection {

    void inject(AnalyticsAttachFragment analyticsAttachFragment);
}
