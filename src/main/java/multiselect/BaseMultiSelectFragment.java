/*
 * Connects the multi-select fragment to Hilt injection. Attaching through either onAttach overload
 * builds a ContextWrapper for this fragment once, then calls inject. inject casts
 * generatedComponent() to MultiSelectInjector and injects this as a MultiSelectFragment.
 * getContext returns the stored wrapper, and onGetLayoutInflater clones the inflater around a new
 * wrapper, so lookups and inflated views resolve through the fragment's component.
 */
package multiselect;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import co.quarira.mobilemanagebac.ui.multiselect.MultiSelectFragment;
import app.ui.base.BaseFragment;

public abstract class BaseMultiSelectFragment extends BaseFragment {
    public ContextWrapper componentContext;
    /**
     * Read from FragmentGetContextFix when the wrapper is built; if true, getContext still returns
     * the wrapper after detachment.
     */
    public boolean contextRetained;
    /**
     * Keeps injection to one run, though both attach overloads call inject.
     */
    public boolean injected;

    public BaseMultiSelectFragment() {
        this.injected = false;
    }

    public BaseMultiSelectFragment(int i11) {
        super(i11);
        this.injected = false;
    }

    // Lazily wraps the base context so injection uses the fragment's component.
    private void ensureComponentManager() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextRetained = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            ((MultiSelectInjector) generatedComponent()).injectMultiSelectFragment((MultiSelectFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // Null only when there is no base context and contextRetained is false.
        if (super.getContext() == null && !this.contextRetained) {
            return null;
        }
        ensureComponentManager();
        return this.componentContext;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // The first attach passes because no wrapper exists yet; a later attach to a different
        // activity fails.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
