package account;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import co.quarira.mobilemanagebac.account.ui.AccountFragment;
import m00.f_2;
import m00.i_2;
import app.notifications.roster.BaseFragment;

/**
 * Base for the account fragment that wraps its context so injection and inflation use the
 * fragment's component.
 */
public abstract class AccountFragmentBase extends BaseFragment {
    public i_2.a_2 componentContext;
    public boolean contextRetained;
    public boolean injected;

    public AccountFragmentBase() {
        this.injected = false;
    }

    public AccountFragmentBase(int i11) {
        super(i11);
        this.injected = false;
    }

    // Lazily wraps the base context so injection uses the fragment's component.
    private void ensureComponentManager() {
        if (this.componentContext == null) {
            this.componentContext = new i_2.a_2(super.getContext(), this);
            this.contextRetained = j00.a_2.a(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null once detached, unless the retained flag set at first wrap says to keep
        // serving the wrapper.
        if (super.getContext() == null && !this.contextRetained) {
            return null;
        }
        ensureComponentManager();
        return this.componentContext;
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            ((AccountFragmentListener) generatedComponent()).injectAccountFragment((AccountFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        i_2.a_2 contextWrapper = this.componentContext;
        // A second attach must come from the same activity, since the wrapper built earlier still
        // points at the first one.
        com.google.gson.internal.b_2.u(contextWrapper == null || f_2.c(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        // inject() is guarded by a flag, so repeated attaches inject only once.
        inject();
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
        // Inflated views get a context wrapped with this fragment, so views created here can reach
        // its component.
        return onGetLayoutInflater.cloneInContext(new i_2.a_2(onGetLayoutInflater, this));
    }
}
