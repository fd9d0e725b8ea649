/*
 * Sits between AllaLioFragment and BaseViewModelFragment, adding the one-time context wrap and
 * component injection that run on attach. The wrapper is built lazily and then kept. getContext
 * returns it whenever a host context exists, or whenever hasParentContext was set at wrap time.
 * inject takes the component from generatedComponent and casts it to AllaLioInjector, so that
 * component must implement it.
 */
package app.tasks;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.base.BaseViewModelFragment;
import app.base.StateViewModel;
import app.base.UiState;

import co.quarira.mobilemanagebac.allaLio.ui.AllaLioFragment;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Shared attach and inject logic for the tasks and deadlines screen; subclasses must be
 * AllaLioFragment for the cast in inject.
 */
public abstract class AllaLioFragmentBase<VM extends StateViewModel<S>, S extends UiState> extends BaseViewModelFragment<VM, S> {
    public ContextWrapper contextWrapper;
    public boolean hasParentContext;
    /**
     * Guards inject; once true it stays true, so a reattach after detach does not inject again.
     */
    public boolean injected = false;

    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Injects this fragment at most once.
    @Override
    public final void inject() {
        Object injector;
        if (!this.injected) {
            this.injected = true;
            injector = generatedComponent();
            ((AllaLioInjector) injector).injectAllaLioFragment((AllaLioFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.hasParentContext) {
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
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Passes the layout resource ID straight to BaseViewModelFragment; this class declares no
     * other constructor.
     */
    public AllaLioFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes when no wrapper exists yet or the wrapper belongs to this same activity. For
        // example, a second onAttach from the same activity passes, while one from a new activity
        // fails.
        boolean state = this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity;
        Preconditions.checkState(state, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }
}
