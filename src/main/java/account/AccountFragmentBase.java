/*
 * Connects the account screen fragment to Hilt injection. Either onAttach overload first builds a
 * ContextWrapper bound to this fragment through FragmentComponentManager, then calls inject.
 * inject casts the component from generatedComponent() to AccountFragmentListener and injects this
 * instance as an AccountFragment. getContext and onGetLayoutInflater both hand out wrappers bound
 * to this fragment, so anything resolved through them sees the fragment's component. The null
 * check on componentContext and the injected flag mean the wrapper is built once and injection
 * runs once per instance.
 */
package account;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import co.quarira.mobilemanagebac.account.ui.AccountFragment;
import app.ui.base.BaseFragment;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class AccountFragmentBase extends BaseFragment {
    public ContextWrapper componentContext;
    /**
     * When true, getContext keeps returning the old wrapper even after the base context is gone.
     */
    public boolean contextRetained;
    /**
     * Both onAttach overloads call inject, so this flag is what stops a second injection.
     */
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
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextRetained = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // A detached fragment has a null base context, so this returns null unless contextRetained
        // keeps the wrapper in use.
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
        ContextWrapper contextWrapper = this.componentContext;
        // An existing wrapper must resolve to this same activity; attaching again to a different
        // activity fails this check.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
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
        // Views inflated for this fragment get a context wrapped around it.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
