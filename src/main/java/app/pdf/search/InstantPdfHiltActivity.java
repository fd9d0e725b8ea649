/*
 * Base activity that gives an Instant PDF screen its dependency component. The constructor
 * registers a listener that injects the activity once its context is available, and the component
 * manager is created on first need by either generatedComponent or onCreate. onCreate then binds
 * the saved-state holder, which onDestroy clears, and the ViewModel factory wraps the superclass
 * default.
 */
package app.pdf.search;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.pspdfkit.instant.ui.InstantPdfActivity;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class InstantPdfHiltActivity extends InstantPdfActivity implements GeneratedComponentManager {
    public SavedStateHandleHolder componentContext;
    /**
     * Volatile, so the unlocked null check in the double-checked creation sees a fully built
     * manager made on another thread.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set by the listener so that injection happens only once.
     */
    public boolean injected = false;

    public InstantPdfHiltActivity() {
        addOnContextAvailableListener(new MBInstantPdfListener(this));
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
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Skipped when the Application is not a component manager; componentContext then stays
        // null and onDestroy clears nothing.
        if (getApplication() instanceof GeneratedComponentManager) {
            if (this.componentManager == null) {
                synchronized (this.componentLock) {
                    if (this.componentManager == null) {
                        this.componentManager = new ActivityComponentManager(this);
                    }
                }
            }
            SavedStateHandleHolder holder = this.componentManager.getSavedStateHandleHolder();
            this.componentContext = holder;
            if (holder.isInvalid()) {
                holder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.componentContext;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
