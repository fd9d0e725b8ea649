/*
 * Adds one-time injection and context wrapping to a generic compose fragment over a view model and
 * UI state. Either onAttach overload builds the wrapper if it is missing and then calls inject,
 * which injects through ConnectionPickerInjector only once. getContext returns that wrapper, and
 * onGetLayoutInflater clones the inflater into a wrapped context. The Activity overload first
 * checks that any existing wrapper belongs to the same activity.
 */
package app.quickadd.connectionpicker;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import co.quarira.mobilemanagebac.quickadd.addJournalEntry.connectionMultiOptionPicker.ui.ConnectionMultiOptionPickerFragment;

import app.base.BaseComposeFragment;
import app.base.BaseViewModelCompose;
import app.base.UiState;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;

public abstract class ConnectionPickerFragmentBase<VM extends BaseViewModelCompose<State>, State extends UiState> extends BaseComposeFragment<VM, State> {

    /**
     * The flag is set before the injector runs, so repeat attaches skip injection.
     */
    public boolean injected = false;

    public ContextWrapper contextWrapper;

    public boolean contextFlagEnabled;

    public ConnectionPickerFragmentBase() {
    }

    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Stores the result of FragmentGetContextFix.isFragmentGetContextFixDisabled.
            // getContext returns null for a missing base context only while this value is false.
            this.contextFlagEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void inject() {
        // The cast to ConnectionMultiOptionPickerFragment throws ClassCastException for any other
        // subclass.
        if (!this.injected) {
            this.injected = true;
            ((ConnectionPickerInjector) generatedComponent()).injectConnectionPicker((ConnectionMultiOptionPickerFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.contextFlagEnabled) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    /**
     * Passes a layout id to the base class, and the injection hooks work the same with either
     * constructor.
     */
    public ConnectionPickerFragmentBase(int layoutId) {
        super(layoutId);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }
}
