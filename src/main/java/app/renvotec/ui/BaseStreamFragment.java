/*
 * Gives the fragment a Hilt context wrapper and injects it once per instance. Either onAttach
 * overload builds the wrapper through ensureComponentManager and then calls inject. getContext and
 * onGetLayoutInflater hand out that wrapper instead of the host context. The public fields carry
 * this state across detach and reattach.
 */
package app.renvotec.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.base.UiState;

import co.quarira.mobilemanagebac.meldeNia.listScreen.ui.MeldeNiaListFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.android.flags.FragmentGetContextFix;

import app.renvotec.AttachmentsBaseFragment;
import app.renvotec.BaseMeldeNiaViewModel;
import dagger.hilt.internal.Preconditions;

/** Base class for Hilt fragments. Calls component injection automatically. */
public abstract class BaseStreamFragment<VM extends BaseMeldeNiaViewModel<State>,
    State extends UiState> extends AttachmentsBaseFragment<VM, State> {
    /**
     * Built on first need and never replaced, so a reattach to the same activity reuses it.
     */
    public ContextWrapper componentManager;
    /**
     * True when FragmentGetContextFix is disabled; getContext then returns the cached wrapper even
     * after the host context goes null.
     */
    public boolean contextReady;
    public boolean injected = false;

    private void ensureComponentManager() {
        if (this.componentManager == null) {
            final Context context = super.getContext();
            this.componentManager = FragmentComponentManager.createContextWrapper(context, this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Guarded by injected, so it runs once. The cast fails for any subclass other than
     * MeldeNiaListFragment.
     */
    @Override
    public final void inject() {
        if (!this.injected) {
            // Set before the component call, so if the cast or the injection throws, a later
            // attach does not retry it.
            this.injected = true;
            ((StreamFragmentInjector) this.generatedComponent()).inject((MeldeNiaListFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // With contextReady false, a detached fragment yields null, as a plain fragment's
        // getContext would.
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
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper componentManager = this.componentManager;
        // A wrapper from an earlier attach must belong to this activity, or checkState throws
        // IllegalStateException.
        Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentManager();
        this.inject();
    }
}
