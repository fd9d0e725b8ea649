/*
 * Gives an AppCompat activity three things: a lazily built ActivityComponentManager that
 * generatedComponent() and onCreate() share, Hilt's activity ViewModel factory, and a
 * SavedStateHandleHolder that is set up in onCreate() and cleared in onDestroy().
 */
package norvaren;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Activity base holding a lazily created component; the cast in its listener means only
 * NorvaRenViewActivity may extend it.
 */
public abstract class NorvaRenActivityBase extends AppCompatActivity implements GeneratedComponentManager {
    /**
     * Volatile so the unlocked null checks in generatedComponent() and onCreate() see a fully
     * built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    /**
     * Null unless onCreate() found an application that implements GeneratedComponentManager, which
     * is why onDestroy() checks it.
     */
    public SavedStateHandleHolder stateManager;

    public NorvaRenActivityBase() {
        addOnContextAvailableListener(new NorvaRenActivityContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Holder setup is skipped entirely when the application does not implement
        // GeneratedComponentManager, which leaves stateManager null.
        if (getApplication() instanceof GeneratedComponentManager) {
            if (this.componentManager == null) {
                synchronized (this.componentLock) {
                    if (this.componentManager == null) {
                        this.componentManager = new ActivityComponentManager(this);
                    }
                }
            }
            SavedStateHandleHolder savedStateHolder = this.componentManager.getSavedStateHandleHolder();
            this.stateManager = savedStateHolder;
            // An invalid holder is given this activity's default ViewModel creation extras.
            if (savedStateHolder.isInvalid()) {
                this.stateManager.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.stateManager;
        if (holder != null) {
            // Clearing runs after super.onDestroy(), and only when onCreate() set a holder.
            holder.clear();
        }
    }
}
