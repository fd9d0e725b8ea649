/*
 * Hilt base for the edit-task Compose fragment. On attach, ensureComponent wraps the host context
 * once in a component-aware ContextWrapper, then inject performs member injection through
 * EditTaskInjector. getContext hands out that wrapper, and onGetLayoutInflater clones the inflater
 * around a wrapper so inflated views see the component too. The concrete subclass must be an
 * EditTaskFragment, or inject throws ClassCastException.
 */
package app.editTask.callbacks;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import co.quarira.mobilemanagebac.events.editing.task.ui.EditTaskFragment;

import app.base.BaseComposeFragment;
import app.base.BaseViewModelCompose;
import app.base.UiState;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import fragments2.ContextFlags;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class HiltEditTaskFragment<VM extends BaseViewModelCompose<State>, State extends UiState> extends BaseComposeFragment<VM, State> {
    /**
     * Set by the first inject call, so the two onAttach overloads together inject only once.
     */
    public boolean injected;
    public ContextWrapper hiltContext;
    public boolean needsContextCheck;

    public HiltEditTaskFragment(int i) {
        super(i);
        this.injected = false;
    }

    private final void ensureComponent() {
        // Built from the first host context and kept afterwards, so later attaches reuse it.
        if (this.hiltContext == null) {
            this.hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.needsContextCheck = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            // Marked before injecting so a reentrant call cannot inject twice.
            this.injected = true;
            ((EditTaskInjector) generatedComponent()).injectFragment((EditTaskFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // When detached with the fix enabled this gives null. With the fix disabled, the cached
        // wrapper is still returned after detach.
        if (super.getContext() == null && !this.needsContextCheck) {
            return null;
        }
        ensureComponent();
        return this.hiltContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponent();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public HiltEditTaskFragment() {
        this.injected = false;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException if the instance is re-attached to a different activity than
        // the wrapper was built for.
        Preconditions.checkState(this.hiltContext == null || FragmentComponentManager.findActivity(this.hiltContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponent();
        inject();
    }
}
