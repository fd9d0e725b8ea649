/*
 * Base activity that owns a lazily built Hilt activity component and injects itself through a
 * ScanningActivityContextListener registered in its constructor. That listener fires once the
 * context exists, fetches the component through generatedComponent and marks the activity
 * injected. onCreate makes sure the same component manager exists, links its saved-state holder to
 * this activity, and onDestroy clears that holder. Default ViewModel creation is routed through
 * Hilt's activity factory.
 */
package activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltScanningActivity extends AppCompatActivity implements GeneratedComponentManager {

    /**
     * Volatile so that the double-checked creation in generatedComponent and onCreate hands other
     * threads a fully built manager; both paths lock on componentLock, so only one manager is ever
     * stored.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();

    /**
     * Written by ScanningActivityContextListener to keep injection to a single run per instance.
     */
    public boolean injected = false;
    public SavedStateHandleHolder viewModelLifecycle;

    public HiltScanningActivity() {
        addOnContextAvailableListener(new ScanningActivityContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory as the delegate for Hilt's activity ViewModel factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // The holder is fetched only when the application hosts a Hilt component; otherwise
        // viewModelLifecycle stays null and onDestroy has nothing to clear.
        if (getApplication() instanceof GeneratedComponentManager) {
            if (componentManager == null) {
                synchronized (componentLock) {
                    if (componentManager == null) {
                        componentManager = new ActivityComponentManager(this);
                    }
                }
            }
            viewModelLifecycle = componentManager.getSavedStateHandleHolder();
            // Creation extras are given to the holder only while it reports itself invalid, so a
            // holder that is already valid keeps what it has.
            if (viewModelLifecycle.isInvalid()) {
                viewModelLifecycle.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (viewModelLifecycle != null) {
            viewModelLifecycle.clear();
        }
    }
}
