package app.classselection;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.base.BaseComposeFragment;
import app.base.BaseViewModelCompose;
import app.base.UiState;
import co.quarira.mobilemanagebac.portfolio.roster.ui.PortfolioRosterFragment;
import fragments2.ContextFlags;
import managers.ActivityComponentManager;
import managers.ContextWrappers;

/**
 * Wraps the fragment's context and injects dependencies. inject casts this to
 * PortfolioRosterFragment, so any other subclass throws ClassCastException.
 */
public abstract class PortfolioRosterFragmentBase<VM extends BaseViewModelCompose<State>, State extends UiState> extends BaseComposeFragment<VM, State> {
    public ContextWrappers.FragmentContextWrapper componentManager;
    public boolean hasParentContext;
    public boolean injected = false;

    public PortfolioRosterFragmentBase() {
    }

    public PortfolioRosterFragmentBase(int id) {
        super(id);
    }

    private void initComponentContext() {
        // Built lazily, and only once. The flag is read from the same base context when the
        // wrapper is built.
        if (this.componentManager == null) {
            this.componentManager = new ContextWrappers.FragmentContextWrapper(super.getContext(), this);
            this.hasParentContext = ContextFlags.isDisabled(super.getContext());
        }
    }

    @Override
    public final void inject() {
        if (this.injected) {
            return;
        }
        // Marked before injecting so that the two onAttach overloads inject only once between
        // them.
        this.injected = true;
        ((PortfolioRosterFragmentComponent) generatedComponent()).injectPortfolioRosterFragment((PortfolioRosterFragment) this);
    }

    @Override
    public final Context getContext() {
        // While detached, this returns null unless the flag captured with the wrapper is set.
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
        // Cloning the inflater with a wrapped context gives inflated views a context that belongs
        // to this fragment.
        return localInflater.cloneInContext(new ContextWrappers.FragmentContextWrapper(localInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrappers.FragmentContextWrapper contextWrapper = this.componentManager;
        // Fails if the fragment is attached to a different activity than the one the existing
        // wrapper belongs to.
        com.google.gson.internal.b_2.u(contextWrapper == null || ActivityComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }
}
