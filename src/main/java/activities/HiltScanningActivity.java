package activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import generated.GeneratedComponentManager;
import managers.ActivityComponentManager;
import managers.ViewModelExtrasHolder;
import viewmodels.HiltViewModelUtils;

/**
 * Base for ScanningActivity that creates its component lazily and injects it when a context is
 * available.
 */
public abstract class HiltScanningActivity extends AppCompatActivity implements GeneratedComponentManager {

    /**
     * Volatile for safe publication under the double-checked creation.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();

    public boolean injected = false;
    public ViewModelExtrasHolder viewModelLifecycle;

    public HiltScanningActivity() {
        // Listener added before onCreate so that fields are injected first.
        addOnContextAvailableListener(new ScanningActivityContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking creates the manager at most once.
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
        // Lets view models be resolved through the component.
        return HiltViewModelUtils.activityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Without a generated application component no manager is built and viewModelLifecycle
        // stays null.
        if (getApplication() instanceof GeneratedComponentManager) {
            if (componentManager == null) {
                synchronized (componentLock) {
                    if (componentManager == null) {
                        componentManager = new ActivityComponentManager(this);
                    }
                }
            }
            viewModelLifecycle = componentManager.extrasHolder();
            // Stores the extras only when the holder needs them; onDestroy clears them.
            if (viewModelLifecycle.needsExtras()) {
                viewModelLifecycle.extras = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Null if onCreate skipped setup.
        if (viewModelLifecycle != null) {
            viewModelLifecycle.extras = null;
        }
    }
}
