/*
 * Base fragment that wraps its context in a Hilt component context and injects dependencies once,
 * through the AddExperienceInjector returned by generatedComponent(), casting itself to
 * AddExperienceFragment. Both onAttach overloads create the wrapper if it is missing and then call
 * inject. getContext and onGetLayoutInflater hand out wrapped contexts, so callers and inflated
 * views see the component rather than the raw host context.
 */
package co.quarira.mobilemanagebac.quickadd.addExperience.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import co.quarira.mobilemanagebac.quickadd.BaseQuickAddFragment;
import app.state.ViewState;
import app.state.ViewStateHolder;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class BaseInjectedFragment<
                VM extends ViewStateHolder<State>, State extends ViewState>
        extends BaseQuickAddFragment<VM, State> {

    /**
     * Created lazily on first attach or getContext call and kept for the fragment's life; the
     * Activity overload of onAttach checks that it still belongs to the current activity.
     */
    public ContextWrapper componentContext;
    /**
     * Set from the Hilt flag when the wrapper is created; while false, getContext reports null
     * once the base context is gone.
     */
    public boolean contextReady;
    public boolean injected = false;

    private void ensureComponentContext() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(context, this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void inject() {
        // Both onAttach overloads call inject, so this flag keeps injection to a single pass per
        // instance.
        if (!injected) {
            injected = true;
            ((AddExperienceInjector) generatedComponent()).inject((AddExperienceFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // A detached fragment with the flag off returns null instead of a wrapper around the old
        // host; otherwise the wrapper is created if needed and returned.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater into a component wrapper gives views inflated by this fragment
        // access to the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // A kept wrapper must point at the activity now being attached, because reattaching to
        // another activity would reuse a wrapper around the old one; the check fails otherwise.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        ensureComponentContext();
        inject();
    }
}
