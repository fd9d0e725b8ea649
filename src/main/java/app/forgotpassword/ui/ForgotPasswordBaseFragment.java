/*
 * Base class for a Hilt-injected fragment that wraps the fragment's context in a component
 * context, injects the concrete fragment once, and returns that wrapper from getContext. Both
 * onAttach overloads create the wrapper and request injection, and the injected flag keeps the
 * second call from injecting again. Layout inflaters are cloned onto a wrapper so that inflated
 * views resolve against the component.
 */
package app.forgotpassword.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.base.BaseViewModelFragment;
import app.base.StateViewModel;
import app.base.UiState;

import co.quarira.mobilemanagebac.login.forgotPassword.ui.ForgotPasswordFragment;

import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class ForgotPasswordBaseFragment<VM extends StateViewModel<State>, State extends UiState> extends BaseViewModelFragment<VM, State> {
    /**
     * Created once, by the first call that finds it null, and reused after that.
     */
    public ContextWrapper componentContext;
    public boolean disableGetContextFix;
    public boolean injected;

    /**
     * Reads the flag from the same super context used to build the wrapper, so both are set
     * together and only once.
     */
    private void ensureComponentManager() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public ForgotPasswordBaseFragment(int layoutId) {
        super(layoutId);
        this.injected = false;
    }

    @Override
    public final void inject() {
        // During a single attach, androidx calls onAttach(Activity) from onAttach(Context), so
        // this guard limits injection to once per instance.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((ForgotPasswordInjector) generatedComponent()).inject((ForgotPasswordFragment) this);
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
        // The clone keeps the original inflater's settings but gives inflated views the component
        // wrapper as their context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A wrapper left from an earlier attach must belong to this same activity; otherwise
        // checkState throws an IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        inject();
    }
}
