/*
 * Base for CalendarPageFragment that wraps the host context for Hilt and injects the fragment once
 * through the component that generatedComponent returns. Both onAttach overloads build the wrapper
 * first and then call inject, whose flag makes later calls no-ops. getContext and the inflater
 * hook hand out wrapped contexts, so callers and inflated views resolve through the component.
 */
package co.quarira.mobilemanagebac.calendar.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.ui.base.BaseFragment;

import co.quarira.mobilemanagebac.R;

import dagger.hilt.android.flags.FragmentGetContextFix;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class CalendarPageFragmentBase extends BaseFragment {

    /**
     * Built once by initComponentContext and never reset here, so every later attach reuses the
     * first wrapper.
     */
    public ContextWrapper componentContextWrapper;
    /**
     * While false, getContext returns null whenever the underlying fragment has no context.
     */
    public boolean disableContextFallback;
    public boolean injected = false;

    public CalendarPageFragmentBase() {
        // Passes the calendar page layout resource to BaseFragment.
        super(R.layout.calendar_page_fragment);
    }

    private void initComponentContext() {
        if (componentContextWrapper == null) {
            Context context = super.getContext();
            componentContextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            disableContextFallback = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void inject() {
        if (!injected) {
            // Flag set before injecting so repeated attaches skip it; the cast fails unless this
            // is a CalendarPageFragment.
            injected = true;
            ((CalendarPageFragmentInjector) generatedComponent()).injectCalendarPageFragment((CalendarPageFragment) this);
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
