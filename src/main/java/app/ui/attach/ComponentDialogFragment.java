/*
 * Bottom-list dialog base for the file and photo picker that holds its own Hilt fragment component
 * manager. On attach it builds a context wrapper tied to this dialog once, then injects through
 * the component. getContext and onGetLayoutInflater return contexts tied to this dialog. The casts
 * in inject require the subclass to be a FilePhotoPickerDialog and the component to implement
 * FilePhotoPickerInjection.
 */
package app.ui.attach;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import co.quarira.mobilemanagebac.dialog.common.FilePhotoPickerDialog;

import dialog.bottom.BottomListDialog;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class ComponentDialogFragment<T> extends BottomListDialog<T> implements GeneratedComponentManager<Object> {

    /**
     * Created lazily in generatedComponent; volatile so the double-checked creation publishes a
     * fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Built once from the base context and never cleared.
     */
    public ContextWrapper contextWrapper;
    /**
     * When true, the wrapper is still returned after the base context becomes null.
     */
    public boolean hasParentContext;
    public boolean injected = false;

    private void setUpContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // GeneratedComponentManager
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // The second check under the lock stops two threads from each creating a manager.
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // The manager itself creates the component.
        return componentManager.generatedComponent();
    }

    public final void inject() {
        if (!injected) {
            // Set before injecting so a second onAttach call does not inject again.
            injected = true;
            ((FilePhotoPickerInjection) generatedComponent()).injectFilePhotoPicker((FilePhotoPickerDialog) this);
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when the base context is gone and the flag is off.
        if (super.getContext() == null && !hasParentContext) {
            return null;
        }
        setUpContextWrapper();
        return contextWrapper;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Wraps the inflater's own context in a new wrapper on every call.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        // super goes first because the wrapper is built from super.getContext().
        super.onAttach(context);
        setUpContextWrapper();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A wrapper from a previous attach must belong to this same activity; otherwise
        // IllegalStateException is thrown.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        setUpContextWrapper();
        inject();
    }
}
