/*
 * Application base that builds the app-wide Hilt component on demand and injects the App subclass
 * once in onCreate. generatedComponent hands the request to the manager, which uses the supplier
 * to build an AppComponent around this application's context.
 */
package app.injection;

import android.app.Application;

import co.quarira.mobilemanagebac.App;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class ComponentApplication extends Application implements GeneratedComponentManager {

    public boolean injected = false;
    /**
     * The supplier is run by the manager, not by this constructor, and wraps this application in
     * an ApplicationContextModule.
     */
    public final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(
                    new ComponentSupplier() {
                        @Override
                        public Object get() {
                            return new AppComponent(new ApplicationContextModule(ComponentApplication.this));
                        }
                    }
            );

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        if (!injected) {
            // The cast requires this object to be an App, and the component to implement
            // AppInjector.
            injected = true;
            ((AppInjector) generatedComponent()).injectApp((App) this);
        }
        // Injection runs before super.onCreate, so fields are already set when the base lifecycle
        // code runs.
        super.onCreate();
    }
}
