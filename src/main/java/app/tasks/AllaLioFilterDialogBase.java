/*
 * Handles context wrapping and one-time injection for the filter dialog on top of
 * AnalyticsAttachFragment. On attach, ensureDialogContextWrapper builds one wrapper from the host
 * context. inject then passes the dialog to the generated component, treated as an
 * AllaLioFilterInjector. Afterwards getContext returns that wrapper, and layout inflation uses an
 * inflater cloned with its own wrapper.
 */
package app.tasks;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.ui.attach.AnalyticsAttachFragment;

import co.quarira.mobilemanagebac.allaLio.ui.AllaLioFilterDialog;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Attach and inject handling for the filter dialog; subclasses must be
 * AllaLioFilterDialog for the cast.
 */
public abstract class AllaLioFilterDialogBase extends AnalyticsAttachFragment {
    /**
     * Stays null until the first attach or a getContext call with a host present; the activity
     * check in onAttach(Activity) compares against the activity this wrapper belongs to.
     */
    public ContextWrapper contextWrapper;
    public boolean hasParentContext;
    public boolean injected = false;

    private void ensureDialogContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Injects this dialog at most once.
    @Override
    public final void inject() {
        Object injector;
        if (!this.injected) {
            this.injected = true;
            injector = generatedComponent();
            ((AllaLioFilterInjector) injector).injectFilterDialog((AllaLioFilterDialog) this);
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only while no wrapper exists and the host context is missing. For example,
        // a call from the constructor returns null, while a call after onAttach returns the
        // wrapper.
        if (super.getContext() == null && !this.hasParentContext) {
            return null;
        }
        ensureDialogContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureDialogContextWrapper();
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
        boolean state = this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity;
        Preconditions.checkState(state, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureDialogContextWrapper();
        inject();
    }
}
