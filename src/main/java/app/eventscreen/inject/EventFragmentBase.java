/*
 * Adds attach and injection handling to the event screen fragment, between EventFragment and
 * BaseViewModelActionsFragmentNew. Attaching creates a single ContextWrapper around the host
 * context and then injects the fragment through the component, which must implement
 * EventFragmentInjector. The cast to EventFragment also requires every subclass to be that class.
 * getContext and onGetLayoutInflater both hand out wrapped contexts rather than the raw host
 * context.
 */
package app.eventscreen.inject;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.base.BaseViewModelActionsFragmentNew;
import app.base.BaseViewModelActionsNew;

import co.quarira.mobilemanagebac.eventScreen.ui.EventFragment;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class EventFragmentBase<VM extends BaseViewModelActionsNew<State>, State extends app.base.UiState> extends BaseViewModelActionsFragmentNew<VM, State> {
    public ContextWrapper contextWrapper;
    public boolean hasParentContext;
    public boolean injected = false;

    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Injects this fragment at most once.
    @Override
    public final void inject() {
        Object injector;
        if (!this.injected) {
            // The flag is set before the component call, so neither a second onAttach nor a call
            // that throws partway through is ever retried.
            this.injected = true;
            injector = generatedComponent();
            ((EventFragmentInjector) injector).injectEventFragment((EventFragment) this);
        }
    }

    public EventFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.hasParentContext) {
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
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A wrapper already built around a different activity means the fragment outlived its
        // host; checkState then throws IllegalStateException instead of injecting again.
        boolean state = this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity;
        Preconditions.checkState(state, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }
}
