/*
 * Base for the guidance Compose fragment. It wraps the host context so Hilt can reach this
 * fragment's component, serves that wrapper from getContext() and the layout inflater, and injects
 * on first attach. The cast in inject() means only GuidanceFragment can extend this class.
 */
package quickadd.guidance.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.base.BaseComposeFragment;
import app.base.BaseViewModelCompose;
import app.base.UiState;
import co.quarira.mobilemanagebac.quickadd.guidance.ui.GuidanceFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.Preconditions;

public abstract class GuidanceFragmentBase<VM extends BaseViewModelCompose<State>, State extends UiState> extends BaseComposeFragment<VM, State> {
    public ContextWrapper componentContext;
    /**
     * Copied from the get-context fix flag when the wrapper is made. It is false before the first
     * attach, which makes getContext() return null.
     */
    public boolean contextReady;
    public boolean injected = false;

    public GuidanceFragmentBase() {
    }

    public GuidanceFragmentBase(int layoutId) {
        super(layoutId);
    }

    private void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Once detached, report no context unless the get-context fix is disabled.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        // Here this call is a no-op once contextReady is true, because the flag is set together
        // with the wrapper.
        ensureComponentContext();
        return this.componentContext;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Checks a kept wrapper against the newly attached activity and throws
        // IllegalStateException on a mismatch.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void inject() {
        if (this.injected) {
            return;
        }
        // Marked before injecting, so both onAttach overloads, which can run during the same
        // attach, inject only once.
        this.injected = true;
        ((GuidanceFragmentInjector) generatedComponent()).inject((GuidanceFragment) this);
    }
}
