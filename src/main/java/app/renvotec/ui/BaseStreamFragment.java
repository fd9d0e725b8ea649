package app.renvotec.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.base.UiState;

import co.quarira.mobilemanagebac.meldeNia.listScreen.ui.MeldeNiaListFragment;

import components.ActivityComponentManager;
import components.ContextWrappers.ContextWrapper2;

import fragments2.ContextFlags;

import app.renvotec.AttachmentsBaseFragment;
import app.renvotec.BaseMeldeNiaViewModel;

/** Base class for Hilt fragments. Calls component injection automatically. */
public abstract class BaseStreamFragment<VM extends BaseMeldeNiaViewModel<State>,
    State extends UiState> extends AttachmentsBaseFragment<VM, State> {
    /**
     * Holds one wrapper per fragment instance, built lazily; getContext hands it out instead of
     * the base context.
     */
    public ContextWrapper2 componentManager;
    public boolean contextReady;
    public boolean injected = false;

    /**
     * A no-op after the first call, so the wrapper is never rebuilt.
     */
    private void ensureComponentManager() {
        if (this.componentManager == null) {
            final Context context = super.getContext();
            this.componentManager = new ContextWrapper2(context, this);
            this.contextReady = ContextFlags.isDisabled(super.getContext());
        }
    }

    /**
     * Guarded by injected, so it runs once. The cast fails for any subclass other than
     * MeldeNiaListFragment.
     */
    @Override
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            ((StreamFragmentInjector) this.generatedComponent()).inject((MeldeNiaListFragment) this);
        }
    }

    /**
     * Returns null only when there is no base context and contextReady is false.
     */
    @Override
    public final Context getContext() {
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

    /**
     * Views inflated with this inflater get the wrapper as their context.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(new ContextWrapper2(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        // Captured before ensureComponentManager, which could otherwise create it, so the check
        // compares against an earlier attach only.
        final ContextWrapper2 componentManager = this.componentManager;
        com.google.gson.internal.b_2.u(componentManager == null || ActivityComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentManager();
        this.inject();
    }
}
