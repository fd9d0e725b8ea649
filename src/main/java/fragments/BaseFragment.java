/*
 * Gives a Hilt fragment a context tied to its component and injects the fragment once on attach.
 * Both onAttach overloads build the context wrapper before calling inject. getContext and the
 * layout inflater return wrappers, so lookups through the fragment's context reach its component.
 */
package fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.base.BaseComposeFragment;
import app.base.BaseViewModelCompose;
import app.base.UiState;

import co.quarira.mobilemanagebac.events.editing.deadline.ui.EditDeadlineFragment;
import editdeadline.EditDeadlineFragmentInjector;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Injects EditDeadlineFragment when it is attached; the cast in inject means every subclass must be
 * that fragment.
 */
public abstract class BaseFragment<VM extends BaseViewModelCompose<State>, State extends UiState> extends BaseComposeFragment<VM, State> {

    /**
     * setUpContextWrapper builds this once and then reuses it, so every later getContext call
     * returns the same wrapper.
     */
    public ContextWrapper contextWrapper;
    public boolean hasParentContext;
    /**
     * Guards inject, so a second onAttach call does not inject the fragment again.
     */
    public boolean injected = false;

    public BaseFragment() {
    }

    public BaseFragment(int i11) {
        super(i11);
    }

    private void setUpContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            ((EditDeadlineFragmentInjector) generatedComponent()).injectEditDeadlineFragment((EditDeadlineFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // With no base context and the flag unset, null is returned before any wrapper is built.
        if (super.getContext() == null && !hasParentContext) {
            return null;
        }
        setUpContextWrapper();
        return contextWrapper;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        setUpContextWrapper();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A wrapper kept from an earlier attach must belong to the activity now attaching.
        // Reattaching to a different activity fails here instead of reusing the old wrapper.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        setUpContextWrapper();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned into a wrapper around itself, so layouts inflated for this
        // fragment see its component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

}
