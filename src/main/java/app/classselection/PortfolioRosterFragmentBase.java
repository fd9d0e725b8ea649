/*
 * Base for a fragment with generic view model and UI state types that sets up Hilt-style
 * injection. On the first attach it builds a context wrapper tied to this fragment, then injects
 * the fragment once through the generated component. getContext and the layout inflater both hand
 * out that wrapper, so anything resolved from the fragment's context or its inflated views sees
 * the fragment's component. componentManager and injected are the shared state, and each is set
 * once per instance.
 */
package app.classselection;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import fragments.BaseViewModelFragment;
import app.base.BaseViewModelCompose;
import app.base.UiState;
import co.quarira.mobilemanagebac.portfolio.roster.ui.PortfolioRosterFragment;
import fragments2.ContextFlags;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.Preconditions;

public abstract class PortfolioRosterFragmentBase<VM extends BaseViewModelCompose<State>, State extends UiState> extends BaseViewModelFragment<VM, State> {
    public ContextWrapper componentManager;
    public boolean hasParentContext;
    public boolean injected = false;

    public PortfolioRosterFragmentBase() {
    }

    public PortfolioRosterFragmentBase(int id) {
        super(id);
    }

    private void initComponentContext() {
        // The wrapper is built once and cached. Later calls keep the first wrapper, and
        // onAttach(Activity) compares against it.
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasParentContext = ContextFlags.isDisabled(super.getContext());
        }
    }

    @Override
    public final void inject() {
        // Both onAttach overloads call this, so the flag makes every call after the first a no-op.
        // The cast requires the concrete subclass to be PortfolioRosterFragment.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((PortfolioRosterFragmentComponent) generatedComponent()).injectPortfolioRosterFragment((PortfolioRosterFragment) this);
    }

    @Override
    public final Context getContext() {
        // This returns null only while there is no host context and the stored flag is false.
        // Otherwise it returns the cached wrapper, creating it first if needed.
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
        LayoutInflater localInflater = super.onGetLayoutInflater(bundle);
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentManager;
        // A wrapper kept from an earlier attach must belong to this same activity. Attaching to a
        // different one fails the check instead of reusing the stale wrapper.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }
}
