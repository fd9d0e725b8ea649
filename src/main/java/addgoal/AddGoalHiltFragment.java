/*
 * Gives the quick-add goal screen a Hilt-aware context and injects its dependencies once. Both
 * onAttach overloads first build the context wrapper lazily and then call inject(). getContext()
 * and the layout inflater hand out that wrapper, so anything resolved through them sees the
 * fragment's component. The injected flag keeps injection to a single run across repeated
 * attaches. The Activity overload also checks that a re-attach uses the same activity as the
 * existing wrapper.
 */
package addgoal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import co.quarira.mobilemanagebac.quickadd.BaseQuickAddFragment;
import co.quarira.mobilemanagebac.quickadd.addGoal.ui.AddGoalFragment;

import app.state.ViewState;
import app.state.ViewStateHolder;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;

public abstract class AddGoalHiltFragment<VM extends ViewStateHolder<State>, State extends ViewState> extends BaseQuickAddFragment<VM, State> {

    /**
     * Built once by ensureContextWrapper() and reused for the fragment's lifetime.
     */
    public ContextWrapper contextWrapper;

    /**
     * Holds the FragmentGetContextFix flag; when true, getContext() keeps returning the wrapper
     * even after super.getContext() becomes null.
     */
    public boolean wrapsContext;

    public boolean injected = false;

    /**
     * Only the first call builds the wrapper, and it wraps whatever super.getContext() returns at
     * that moment.
     */
    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.wrapsContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            // The flag is set before the injector call, so a nested or repeated inject() does
            // nothing; the cast throws ClassCastException unless this object is an
            // AddGoalFragment.
            this.injected = true;
            ((AddGoalInjector) generatedComponent()).inject((AddGoalFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // While detached with the flag false, this returns null instead of a stale wrapper.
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
        // The inflater is cloned so that views inflated through it get the wrapped context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // Fails if a wrapper already exists and belongs to a different activity than the one now
        // attaching.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }
}
