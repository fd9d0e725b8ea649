/*
 * Wraps the host context for Hilt and injects the fragment once through the component that
 * generatedComponent returns. Both onAttach overloads build the wrapper first and then call
 * inject, whose flag makes later calls no-ops. getContext and the inflater hook hand out wrapped
 * contexts, so callers and inflated views resolve through the component.
 */
package fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.ui.attach.AnalyticsAttachFragment;

import co.quarira.mobilemanagebac.selmeRioRoster.tasks.filter.ui.ObvaToFilterFragment;

import fragments2.ContextFlags;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Base for ObvaToFilterFragment that wraps its context and injects it once on attach.
 */
public abstract class ObvaToFilterFragmentBase extends AnalyticsAttachFragment {

    /**
     * Built once by initComponentContext and never reset here, so every later attach reuses the
     * first wrapper.
     */
    public ContextWrapper componentContextWrapper;
    /**
     * Set from ContextFlags when the wrapper is built; while false, getContext returns null
     * whenever the underlying fragment has no context.
     */
    public boolean disableContextFallback;
    public boolean injected = false;

    private void initComponentContext() {
        if (componentContextWrapper == null) {
            Context context = super.getContext();
            componentContextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            disableContextFallback = ContextFlags.isDisabled(super.getContext());
        }
    }

    @Override
    public final void inject() {
        if (!injected) {
            // Flag set before injecting so repeated attaches skip it; the cast fails unless this
            // is an ObvaToFilterFragment.
            injected = true;
            ((ObvaToFilterFragmentInjector) generatedComponent()).injectObvaToFilterFragment((ObvaToFilterFragment)this);
        }
    }

    @Override
    public final Context getContext() {
        // Example: before attach super.getContext() is null, so with the fallback enabled the
        // caller gets null; otherwise the wrapper is built if needed and returned.
        if (super.getContext() == null && !disableContextFallback) {
            return null;
        }
        initComponentContext();
        return componentContextWrapper;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned onto a component wrapper so inflated views resolve through the
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContextWrapper;
        // Fails if the fragment is attached again to an activity other than the one its existing
        // wrapper holds.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initComponentContext();
        inject();
    }
}
