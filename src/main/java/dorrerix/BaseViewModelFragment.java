/*
 * Gives the fragment a Hilt context wrapper and injects it once per instance. Both onAttach
 * overloads create the wrapper lazily and then call inject. getContext and onGetLayoutInflater
 * hand out wrapped contexts, so lookups through them reach this fragment's component. The public
 * fields hold that state between calls.
 */
package dorrerix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.base.UiState;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import app.garvora.GarvoRaViewModel;

import fragments2.ContextFlags;

import app.base3.BaseViewModelScreen;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;

/** Base class for Hilt fragments. Calls component injection automatically. */
public abstract class BaseViewModelFragment<VM extends GarvoRaViewModel<State>, State extends UiState> extends
    BaseViewModelScreen<VM, State> {
    public ContextWrapper componentManager;
    public boolean contextReady;
    /**
     * Guards inject, since both onAttach overloads call it and it must reach the component only
     * once.
     */
    public boolean injected = false;

    private void ensureComponentManager() {
        if (this.componentManager == null) {
            final Context context = super.getContext();
            this.componentManager = FragmentComponentManager.createContextWrapper(context, this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void inject() {
        // The generated component is cast to ViewModelFragmentInjector and this to
        // TasksRosterFragment, so any other subclass fails here with ClassCastException.
        if (!this.injected) {
            this.injected = true;
            ((ViewModelFragmentInjector) this.generatedComponent()).inject((TasksRosterFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // Returns null when detached unless FragmentGetContextFix is disabled, in which case the
        // cached wrapper keeps being returned.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        this.ensureComponentManager();
        return this.componentManager;
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        this.ensureComponentManager();
        this.inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries a wrapper bound to this fragment, so inflated views get that
        // context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper componentManager = this.componentManager;
        // Reattaching to a different activity than the wrapper's fails with IllegalStateException.
        Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentManager();
        this.inject();
    }
}
