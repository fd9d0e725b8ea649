/*
 * Hilt-style base fragment for the discussion list that wraps its host context and injects itself.
 * Whichever onAttach overload runs first builds the wrapping component context, then calls inject,
 * which hands this fragment to the DiscussionListCallback obtained from generatedComponent(). The
 * injected flag makes injection run once, however many attach calls arrive. getContext and the
 * layout inflater both return the wrapped context, so views and callers see the component context
 * rather than the raw host.
 */
package app.discussion.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import fragments.BaseViewModelFragment;
import app.base.BaseViewModelCompose;
import app.base.UiState;
import co.quarira.mobilemanagebac.discussion.unionDiscussionList.ui.UnionDiscussionListFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;

public abstract class InjectableFragment<VM extends BaseViewModelCompose<State>, State extends UiState> extends BaseViewModelFragment<VM, State> {

    /**
     * Created lazily by ensureComponentContext and then reused; it stays null until the first
     * attach or the first getContext call made while a host exists.
     */
    public ContextWrapper componentContext;
    /**
     * True only when the FragmentGetContextFix flag reports the fix disabled; then getContext
     * keeps returning the wrapper even after the host is gone.
     */
    public boolean contextReady;
    public boolean injected = false;

    public InjectableFragment() {}

    public InjectableFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Builds the wrapper only once, so later attaches reuse the wrapper made for the first host.
     */
    private void ensureComponentContext() {
        if (componentContext == null) {
            Context parentContext = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(parentContext, this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void inject() {
        // Both onAttach overloads call inject, so this guard stops a second attach from handing
        // the fragment over twice.
        if (!injected) {
            injected = true;
            ((DiscussionListCallback) generatedComponent()).onDiscussionListReady(
                (UnionDiscussionListFragment) this
            );
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }

    // Inflaters are cloned so that inflated views see the wrapped component context.
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cached wrapper is bound to the first activity, so re-attaching to a different
        // activity would leave it stale; the check fails fast instead.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        ensureComponentContext();
        inject();
    }

    @Override
    public final Context getContext() {
        // With no host and the flag not disabled, this returns null, as a detached fragment does,
        // rather than creating a wrapper.
        if (super.getContext() == null && !contextReady) {
            return null;
        } else {
            ensureComponentContext();
            return componentContext;
        }
    }
}
