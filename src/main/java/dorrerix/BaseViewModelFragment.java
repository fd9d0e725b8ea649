package dorrerix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.base.UiState;

import components.ActivityComponentManager;
import components.ContextWrappers.ContextWrapper2;

import app.garvora.GarvoRaViewModel;

import fragments2.ContextFlags;

import app.base3.BaseViewModelScreen;

/** Base class for Hilt fragments. Calls component injection automatically. */
public abstract class BaseViewModelFragment<VM extends GarvoRaViewModel<State>, State extends UiState> extends
    BaseViewModelScreen<VM, State> {
    /**
     * The wrapper is made once and reused. getContext returns it whenever a base context exists or
     * contextReady is true.
     */
    public ContextWrapper2 componentManager;
    public boolean contextReady;
    public boolean injected = false;

    /**
     * Leaves an existing wrapper untouched; only the first call builds one.
     */
    private void ensureComponentManager() {
        if (this.componentManager == null) {
            final Context context = super.getContext();
            this.componentManager = new ContextWrapper2(context, this);
            this.contextReady = ContextFlags.isDisabled(super.getContext());
        }
    }

    /**
     * Runs once per instance. The cast requires the concrete class to be TasksRosterFragment.
     */
    @Override
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            ((ViewModelFragmentInjector) this.generatedComponent()).inject((TasksRosterFragment) this);
        }
    }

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
        // The wrapper must exist before inject, which may call getContext during injection.
        this.ensureComponentManager();
        this.inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(new ContextWrapper2(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        // A second attach must target the activity that the existing wrapper was built for.
        final ContextWrapper2 componentManager = this.componentManager;
        com.google.gson.internal.b_2.u(componentManager == null || ActivityComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentManager();
        this.inject();
    }
}
