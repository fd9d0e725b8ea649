package app.injection;

import android.app.Application;

import co.quarira.mobilemanagebac.App;

import m00.ApplicationComponentManager;
import m00.ComponentSupplier;

import p00.GeneratedComponentManager;

/**
 * Injects the App before Application.onCreate runs, so fields are ready for any startup code after
 * it.
 */
public abstract class ComponentApplication extends Application implements GeneratedComponentManager {

    public boolean injected = false;
    public final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(
                    new ComponentSupplier() {
                    }
            );

    @Override
    public final Object generatedComponent() {
        return componentManager.b();
    }

    @Override
    public void onCreate() {
        // The flag makes injection happen at most once, even if onCreate is called again.
        if (!injected) {
            injected = true;
            ((AppInjector) generatedComponent()).injectApp((App) this);
        }
        super.onCreate();
    }
}
