/*
 * Base for the start-personal-chat Compose fragment; it wraps its host context for Hilt and
 * injects on first attach. The wrapper is built once in ensureComponentContext() and served by
 * getContext() and the inflater. Both onAttach overloads call inject(), and the cast there means
 * only StartPersonalChatFragment can extend this class.
 */
package chat.startPersonalChat.compose;

import android.app.Activity;
import dagger.hilt.internal.Preconditions;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.base.BaseComposeFragment;
import app.base.BaseViewModelCompose;
import app.base.UiState;
import co.quarira.mobilemanagebac.chat.startPersonalChat.ui.StartPersonalChatFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

public abstract class HiltViewModelFragment<VM extends BaseViewModelCompose<State>, State extends UiState> extends BaseComposeFragment<VM, State> {
    /**
     * Taken from the get-context fix flag together with the wrapper. Until the first attach it is
     * false, and getContext() returns null.
     */
    public boolean contextReady;
    public ContextWrapper componentContext;
    public boolean injected = false;

    public HiltViewModelFragment() {
    }

    public HiltViewModelFragment(int layoutId) {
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
        ensureComponentContext();
        return this.componentContext;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Throws IllegalStateException when a kept wrapper belongs to another activity, so the
        // fragment cannot move to a different host.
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
        // The inflater is cloned with a wrapper tied to this fragment, so inflated views reach the
        // fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void inject() {
        if (this.injected) {
            return;
        }
        // Set before the inject call, so the second inject() reached during one attach, or during
        // any later attach, returns at once.
        this.injected = true;
        ((StartPersonalChatFragmentInjector) generatedComponent()).inject((StartPersonalChatFragment) this);
    }
}
