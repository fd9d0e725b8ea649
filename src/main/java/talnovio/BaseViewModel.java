/*
 * Gives TalnoVioDialogFragment its dependency component. The component manager is created lazily,
 * and onAttach wraps the host context and injects the fragment. getContext and the layout inflater
 * then hand out that wrapped context, so anything built from them reaches the component. Both
 * onAttach overloads can run during one attach, so the injected flag keeps injection to a single
 * call.
 */
package talnovio;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import co.quarira.mobilemanagebac.lorvoTra.filterDialog.ui.TalnoVioDialogFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Injecting base of TalnoVioDialogFragment: wraps its context for the component and injects it once, on attach,
 * through TalnoVioFragmentInjector.
 */
public abstract class BaseViewModel extends DialogFragment implements GeneratedComponentManager<Object> {

    /**
     * Created on the first generatedComponent call; volatile so the double-checked lock below
     * publishes a fully built manager to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private ContextWrapper contextWrapper;
    /**
     * True when the get-context fix is disabled, which lets getContext keep returning the wrapper
     * after the parent context is gone.
     */
    private boolean hasParentContext;
    /**
     * Set before the injector call, so a second onAttach in the same attach skips it.
     */
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((TalnoVioFragmentInjector) generatedComponent()).injectTalnoVioDialogFragment((TalnoVioDialogFragment) this);
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !hasParentContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A wrapper left from an earlier attach must belong to this same activity; a fragment kept
        // across a new activity fails here.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Inflated views get the wrapped context, so they reach the fragment's component too.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
