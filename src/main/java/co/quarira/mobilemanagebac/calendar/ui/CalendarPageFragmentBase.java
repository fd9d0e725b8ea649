package co.quarira.mobilemanagebac.calendar.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.ui.base.BaseFragment;

import co.quarira.mobilemanagebac.R;

import flags.ContextFlags;
import managers.ContextWrappers.ContextWrapper;
import managers.FragmentComponentManager;

/**
 * Calendar page fragment base using calendar_page_fragment as its layout, with one-time injection
 * on attach.
 */
public abstract class CalendarPageFragmentBase extends BaseFragment {

    public ContextWrapper componentContextWrapper;
    public boolean disableContextFallback;
    public boolean injected = false;

    public CalendarPageFragmentBase() {
        super(R.layout.calendar_page_fragment);
    }

    private void initComponentContext() {
        if (componentContextWrapper == null) {
            Context context = super.getContext();
            componentContextWrapper = new ContextWrapper(context, this);
            // Flag captured once, alongside the wrapper.
            disableContextFallback = ContextFlags.isEnabled(super.getContext());
        }
    }

    @Override
    public final void inject() {
        // Both onAttach overloads call this; the flag prevents a second injection.
        if (!injected) {
            injected = true;
            ((CalendarPageFragmentInjector) generatedComponent()).injectCalendarPageFragment((CalendarPageFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // Detached fragments give null unless the fallback flag is set.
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
        // Inflated views receive the fragment-bound wrapper.
        return inflater.cloneInContext(new ContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContextWrapper;
        // Rejects a reattach to a different activity than the one the wrapper was built from.
        com.google.gson.internal.b_2.u(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initComponentContext();
        inject();
    }
}
