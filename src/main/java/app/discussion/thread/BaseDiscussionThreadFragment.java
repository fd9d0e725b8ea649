/*
 * Gives a discussion-thread Compose fragment its injection setup. On the first attach callback it
 * creates a single wrapped context, then injects itself once through the component from
 * generatedComponent(). getContext() returns that wrapper, and onGetLayoutInflater() returns
 * inflaters cloned onto a wrapper. The wrapper field and the injected flag are never reset, which
 * ties each instance to the first activity it attaches to.
 */
package app.discussion.thread;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.base.BaseComposeFragment;
import app.base.BaseViewModelCompose;
import app.base.UiState;
import co.quarira.mobilemanagebac.discussion.discussionThread.ui.DiscussionThreadFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;

/**
 * Each override is final, so subclasses keep this exact order: super call, wrap, then inject.
 */
public abstract class BaseDiscussionThreadFragment<VM extends BaseViewModelCompose<S>, S extends UiState>
        extends BaseComposeFragment<VM, S> {

    /**
     * Set once, on the first attach or on the first getContext that has a host context. It stays
     * set afterwards and is used to check later attaches.
     */
    public ContextWrapper contextWrapper2;
    public boolean disableGetContextFix;
    /**
     * Set to true before the component call, so injection runs at most once for each instance,
     * even when it fails.
     */
    public boolean injected3 = false;

    public BaseDiscussionThreadFragment() {
        super();
    }

    public BaseDiscussionThreadFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    // Creates the wrapped context once and reads the get-context fix flag
    private void initContextWrapper() {
        if (contextWrapper2 == null) {
            Context superContext = super.getContext();
            contextWrapper2 = FragmentComponentManager.createContextWrapper(superContext, this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void inject() {
        if (!injected3) {
            injected3 = true;
            // ClassCastException follows if the component lacks DiscussionThreadFragmentInjector,
            // or if this subclass is not a DiscussionThreadFragment.
            DiscussionThreadFragmentInjector fragmentInjector = (DiscussionThreadFragmentInjector) generatedComponent();
            DiscussionThreadFragment injectFragment = (DiscussionThreadFragment) this;
            fragmentInjector.inject(injectFragment);
        }
    }

    // Without the fix flag, a fragment with no host context reports none
    @Override
    public final Context getContext() {
        // Example: when a detached fragment is asked for a context with the flag false, it gets
        // null. With the flag true, it gets the wrapper made at the last attach.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initContextWrapper();
        return contextWrapper2;
    }

    @Override
    public final void onAttach(Context context) {
        // With an activity host, androidx's Fragment.onAttach(Context) forwards to
        // onAttach(Activity), so both overrides can run for one attach; the null check and the
        // flag keep the work to a single run.
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // No caching: every call wraps the inflater again and clones onto the new wrapper.
        return superLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes on the first attach, when the wrapper is null. A later attach to a different
        // activity fails with IllegalStateException, because the old wrapper still points at the
        // first one.
        Preconditions.checkState(contextWrapper2 == null
                || FragmentComponentManager.findActivity(contextWrapper2) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }
}
