/*
 * DialogFragment base that owns its Hilt fragment component manager and injects an
 * AnalyticsAttachFragment when attached. The attach path builds the fragment-bound context wrapper
 * first and then injects. getContext, the inflater and the default ViewModel factory all go
 * through Hilt helpers tied to this fragment. Unlike the other bases here, inject, getContext,
 * onAttach and onGetLayoutInflater are not final, so an override that skips super loses the
 * wrapper or the injection.
 */
package app.ui.attach;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class ComponentFragmentBase extends DialogFragment implements GeneratedComponentManager<Object> {

    /**
     * Created lazily with double-checked locking; volatile so another thread never sees a partly
     * built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Built once by ensureContextWrapper and not reset, so it stays bound to the first host.
     */
    public ContextWrapper contextWrapper;
    /**
     * When true, getContext returns the wrapper even once the base context is null.
     */
    public boolean hasParentContext;
    public boolean injected = false;

    public ComponentFragmentBase() {
    }

    public ComponentFragmentBase(int i11) {
        super(i11);
    }

    @Override // GeneratedComponentManager
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Checked again inside the lock so racing threads create only one manager.
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Public, so it can run from outside the attach path; before the base attach,
     * super.getContext() is still null.
     */
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void inject() {
        if (!injected) {
            // Only the first call injects. The casts need an AnalyticsAttachFragment and a
            // component that implements ComponentInjection.
            injected = true;
            ((ComponentInjection) generatedComponent()).inject((AnalyticsAttachFragment) this);
        }
    }

    @Override
    public Context getContext() {
        // With no base context and the flag off, returns null as for a detached fragment.
        if (super.getContext() == null && !hasParentContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the default factory to Hilt, which uses it for ViewModels that the component does
        // not supply itself.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        // super first, so ensureContextWrapper sees a non-null base context.
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper2 = contextWrapper;
        // An existing wrapper must point to this same activity; otherwise IllegalStateException is
        // thrown.
        Preconditions.checkState(contextWrapper2 == null || FragmentComponentManager.findActivity(contextWrapper2) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Each call creates a new wrapper for the inflater's context, apart from contextWrapper.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
