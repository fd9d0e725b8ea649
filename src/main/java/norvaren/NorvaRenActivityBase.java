package norvaren;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import components.GeneratedComponentManager;
import managers.ActivityComponentHolder;
import managers.SavedStateHolder;
import viewmodels.HiltViewModelUtils;

/**
 * Activity base holding a lazily created component; the cast in its listener means only
 * NorvaRenViewActivity may extend it.
 */
public abstract class NorvaRenActivityBase extends AppCompatActivity implements GeneratedComponentManager {
    public volatile ActivityComponentHolder componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public SavedStateHolder stateManager;

    /**
     * Registered in the constructor so injection happens before super.onCreate restores state.
     */
    public NorvaRenActivityBase() {
        addOnContextAvailableListener(new NorvaRenActivityContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking; the volatile field makes the holder visible to other threads
        // once set.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentHolder(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelUtils.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // State holder wiring runs only when the application provides components; otherwise
        // stateManager stays null.
        if (getApplication() instanceof GeneratedComponentManager) {
            if (this.componentManager == null) {
                synchronized (this.componentLock) {
                    if (this.componentManager == null) {
                        this.componentManager = new ActivityComponentHolder(this);
                    }
                }
            }
            SavedStateHolder savedStateHolder = this.componentManager.getSavedStateHolder();
            this.stateManager = savedStateHolder;
            // Extras are filled only when the holder asks, using the activity's default creation
            // extras.
            if (savedStateHolder.needsExtras()) {
                this.stateManager.extras = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Null when onCreate skipped setup; clearing extras drops the reference held past destroy.
        SavedStateHolder holder = this.stateManager;
        if (holder != null) {
            holder.extras = null;
        }
    }
}
