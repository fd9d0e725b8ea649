/*
 * Base for the calendar filter fragment, with its layout fixed in the constructor, that builds a
 * Hilt fragment component on demand, wraps the host context around it and injects the fragment
 * once. Each onAttach overload builds the wrapper through initComponentContext and then runs the
 * guarded injection. getContext and the inflater hook hand out wrapped contexts, so callers and
 * inflated views resolve through the component. The component manager is created with
 * double-checked locking under componentLock, and the injected flag keeps a second attach from
 * injecting again.
 */
package co.quarira.mobilemanagebac.calendar.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import co.quarira.mobilemanagebac.R;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;

public abstract class CalendarFilterFragmentBase extends androidx.fragment.app.p_2 implements GeneratedComponentManager {

    /**
     * Built once by initComponentContext from the superclass context and never reset here, so
     * later attaches reuse it.
     */
    public ContextWrapper componentContextWrapper;

    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Taken from the Hilt flag when the wrapper is built; while it is false, getContext returns
     * null whenever the underlying fragment has no context.
     */
    public boolean disableContextFallback;

    public boolean injected = false;

    public CalendarFilterFragmentBase() {
        // Passes the filter layout resource to the superclass constructor.
        super(R.layout.calendar_filter_fragment);
    }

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

    /**
     * Both fields are computed only on the first call; later calls keep the wrapper made from the
     * first context, which the onAttach(Activity) check relies on.
     */
    public final void initComponentContext() {
        if (componentContextWrapper == null) {
            Context context = super.getContext();
            componentContextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            disableContextFallback = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Example: before attach super.getContext() is null, so with the fallback enabled the
        // caller gets null; with it disabled the method goes on to initComponentContext and
        // returns the wrapper.
        if (super.getContext() == null && !disableContextFallback) {
            return null;
        }
        initComponentContext();
        return componentContextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory as the delegate for Hilt's fragment ViewModel factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        // Setting the flag before the injector call means a second attach, through either
        // overload, skips injection.
        if (!injected) {
            injected = true;
            CalendarFilterFragmentInjector injector = (CalendarFilterFragmentInjector) generatedComponent();
            // Only checks that this is the expected fragment type.
            FilterDialogFragment fragment = (FilterDialogFragment) this;
            injector.injectCalendarFilterFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned onto a new component wrapper, so views inflated for this fragment
        // resolve through the fragment's component rather than the bare host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContextWrapper;
        // Rejects a reattach to a different activity: once a wrapper exists, the activity it wraps
        // must be the one now passed in, otherwise checkState fails with the message shown.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initComponentContext();
        // Same once-only guard as the Context overload, so whichever overload runs first does the
        // injecting.
        if (!injected) {
            injected = true;
            CalendarFilterFragmentInjector injector = (CalendarFilterFragmentInjector) generatedComponent();
            // Only checks that this is the expected fragment type.
            FilterDialogFragment fragment = (FilterDialogFragment) this;
            injector.injectCalendarFilterFragment();
        }
    }
}
