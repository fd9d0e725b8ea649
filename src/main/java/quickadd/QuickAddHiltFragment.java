/*
 * Base class for the quick-add Compose screen that supplies a Hilt-wrapped context and injects
 * QuickAddFragment once. onAttach builds the wrapper and then calls inject(), and the inject()
 * call is guarded by the injected flag. getContext() and onGetLayoutInflater() expose the wrapper,
 * so lookups made through them resolve against the fragment's component. The Activity overload
 * also refuses a re-attach to a different activity.
 */
package quickadd;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import co.quarira.mobilemanagebac.quickadd.ui.QuickAddFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;

import app.base.BaseComposeFragment;
import app.base.BaseViewModelCompose;
import app.base.UiState;
import dagger.hilt.internal.Preconditions;

public abstract class QuickAddHiltFragment<VM extends BaseViewModelCompose<State>, State extends UiState> extends BaseComposeFragment<VM, State> {

    public ContextWrapper contextWrapper;

    /**
     * Copied from FragmentGetContextFix; when true, getContext() keeps returning the wrapper after
     * super.getContext() goes null.
     */
    public boolean wrapsContext;

    public boolean injected = false;

    private void ensureContextWrapper() {
        // Wraps the context present on the first call and keeps it afterwards.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.wrapsContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            // Injection runs at most once per instance; the cast needs this object to be a
            // QuickAddFragment.
            this.injected = true;
            ((QuickAddInjector) generatedComponent()).inject((QuickAddFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // A detached fragment with the flag false reports no context.
        if (super.getContext() == null && !this.wrapsContext) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the returned clone get the wrapped context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    public QuickAddHiltFragment() {
    }

    public QuickAddHiltFragment(int layoutId) {
        // Forwards the layout id to BaseComposeFragment.
        super(layoutId);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // Throws if an existing wrapper's activity is not the activity being attached.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }
}
