/*
 * Adds Hilt injection to the resource screen's Compose fragment, keeping VM and State as
 * BaseComposeFragment defines them. Both constructors pass straight to the superclass, one with
 * its int argument. Either onAttach overload builds this fragment's ContextWrapper once, then runs
 * inject. inject casts generatedComponent() to VelriRaResourceInjector and injects this as a
 * VelriRaResourceFragment. getContext serves that wrapper, and onGetLayoutInflater clones the
 * inflater inside a fresh wrapper so inflated views reach the same component.
 */
package app.velrira;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.base.BaseComposeFragment;
import app.base.BaseViewModelCompose;
import app.base.UiState;
import co.quarira.mobilemanagebac.velriRaResource.ui.VelriRaResourceFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class BaseVelriRaResourceFragment<VM extends BaseViewModelCompose<State>, State extends UiState> extends BaseComposeFragment<VM, State> {
    public ContextWrapper componentContext;
    public boolean contextRetained;
    /**
     * Starts false at declaration; only inject raises it, and it is never cleared.
     */
    public boolean injected = false;

    public BaseVelriRaResourceFragment() {
    }

    public BaseVelriRaResourceFragment(int i11) {
        super(i11);
    }

    // Lazily wraps the base context so injection uses the fragment's component.
    private void ensureComponentContext() {
        // The wrapper is created at most once; later calls, even from another attach, reuse it.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextRetained = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            // Raising the flag first makes both onAttach paths share one injection.
            this.injected = true;
            ((VelriRaResourceInjector) generatedComponent()).injectVelriRaResourceFragment((VelriRaResourceFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // Example: after detachment super.getContext() is null; with contextRetained false this
        // returns null, with it true it returns the stored wrapper.
        if (super.getContext() == null && !this.contextRetained) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Throws if the fragment is reattached to a different activity than the one its stored
        // wrapper belongs to.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
