/*
 * Injection base for the term filter dialog fragment that reuses its base fragment's context
 * instead of building a new wrapper. initComponentContext caches super.getContext() as the
 * component context, and inject runs once through the generated component. getContext returns that
 * cached context. Both onAttach overloads initialise it and then inject.
 */
package termfilter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.ui.attach.AnalyticsAttachFragment;
import co.quarira.mobilemanagebac.overview.parent.termFilter.ui.TermFilterDialogFragment;
import fragments2.ContextFlags;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.Preconditions;

public abstract class TermFilterFragmentBase extends AnalyticsAttachFragment {
    public ContextWrapper componentManager;
    public boolean hasParentContext;
    public boolean injected = false;

    private void initComponentContext() {
        if (this.componentManager == null) {
            // The base fragment already wraps its context for this fragment; that wrapper is kept.
            this.componentManager = (ContextWrapper) super.getContext();
            this.hasParentContext = ContextFlags.isDisabled(super.getContext());
        }
    }

    @Override
    public final void inject() {
        // Injection happens at most once. The concrete fragment must be a TermFilterDialogFragment
        // for the cast to succeed.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((TermFilterFragmentComponent) generatedComponent()).injectTermFilterFragment((TermFilterDialogFragment) this);
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.hasParentContext) {
            return null;
        }
        initComponentContext();
        return this.componentManager;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // The base fragment's inflater already inflates in a context wrapped for this fragment.
        return super.onGetLayoutInflater(bundle);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentManager;
        // A context kept from a previous attach must resolve to the same activity as this one,
        // otherwise the check fails.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }
}
