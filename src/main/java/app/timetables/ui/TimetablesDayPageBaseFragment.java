/*
 * Base class for a Hilt-injected fragment with a fixed layout that wraps the fragment's context in
 * a component context, injects the concrete fragment once, and returns that wrapper from
 * getContext. Both onAttach overloads create the wrapper and then request injection, and the
 * injected flag turns the second request into a no-op. Layout inflaters are cloned onto a wrapper
 * so inflated views resolve against the component.
 */
package app.timetables.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.base.BaseViewModelFragment;
import app.base.StateViewModel;
import app.base.UiState;

import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.day.timetablesPage.ui.TimetablesDayPageFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;

public abstract class TimetablesDayPageBaseFragment<VM extends StateViewModel<State>, State extends UiState> extends BaseViewModelFragment<VM, State> {
    public ContextWrapper componentContext;
    public boolean disableGetContextFix;
    public boolean injected;

    public TimetablesDayPageBaseFragment() {
        // The layout resource is fixed here, so subclasses cannot supply a different one.
        super(co.quarira.mobilemanagebac.R.layout.timetables_day_page_fragment);
        this.injected = false;
    }

    /**
     * The flag is read from the same super context used to build the wrapper, so both values are
     * set together and only once.
     */
    private void ensureComponentManager() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void inject() {
        // Both onAttach overloads reach this point during one attach, so the flag keeps injection
        // to a single call per instance.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((TimetablesDayPageInjector) generatedComponent()).inject((TimetablesDayPageFragment) this);
    }

    // Returns null while detached, unless the get-context fix is disabled.
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        ensureComponentManager();
        return this.componentContext;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater keeps the original's settings but inflates views against the
        // component wrapper.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Fails with an IllegalStateException if a wrapper from an earlier attach belongs to a
        // different activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        inject();
    }
}
