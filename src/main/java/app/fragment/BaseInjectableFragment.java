/*
 * Adds Hilt-style field injection to a Compose fragment base. On attach it wraps the host context
 * once with FragmentComponentManager, then injects through the generated FragmentComponent at most
 * once. getContext and onGetLayoutInflater hand out that wrapper instead of the raw context. The
 * wrapper is created lazily and reused, and attaching to a different activity fails a state check.
 */
package app.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.base.BaseComposeFragment;
import app.base.BaseViewModelCompose;
import app.base.UiState;

import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.cyreRia.ui.TimetablesCyreRiaFragment;

import fragments2.ContextFlags;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class BaseInjectableFragment<VM extends BaseViewModelCompose<State>, State extends UiState>
        extends BaseComposeFragment<VM, State> {

    /**
     * Null until first initialised; once set, this class never replaces it.
     */
    public ContextWrapper injectedContext;
    /**
     * Holds the result of ContextFlags.isDisabled taken when the wrapper is created; getContext
     * uses it to decide whether a missing base context still yields the wrapper.
     */
    public boolean contextInitialized;
    /**
     * Both onAttach overloads call inject, so this flag makes the component run only once.
     */
    public boolean injected7 = false;

    public BaseInjectableFragment() {
        super();
    }

    public BaseInjectableFragment(int layoutId) {
        super(layoutId);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper wrapper7 = injectedContext;

        // A fragment reattached to a new activity would keep a wrapper built on the old one, so a
        // mismatch fails fast with IllegalStateException.
        Preconditions.checkState(
                        wrapper7 == null || FragmentComponentManager.findActivity(wrapper7) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be"
                                + " retained.");

        initContextWrapper7();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper7();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater onto a component wrapper makes views inflated by this fragment see
        // that wrapper as their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Context getContext() {
        // With no base context and the flag false, this returns null rather than building a
        // wrapper around a null context.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        initContextWrapper7();
        return injectedContext;
    }

    private void initContextWrapper7() {
        if (injectedContext == null) {
            Context context = super.getContext();
            injectedContext = FragmentComponentManager.createContextWrapper(context, this);
            contextInitialized = ContextFlags.isDisabled(super.getContext());
        }
    }

    @Override
    public final void inject() {
        if (!injected7) {
            injected7 = true;
            FragmentComponent component = (FragmentComponent) generatedComponent();
            // This cast assumes the subclass is TimetablesCyreRiaFragment. Any other
            // subclass throws ClassCastException here.
            TimetablesCyreRiaFragment injectedFragment = (TimetablesCyreRiaFragment) this;
            component.injectFragment(injectedFragment);
        }
    }
}
