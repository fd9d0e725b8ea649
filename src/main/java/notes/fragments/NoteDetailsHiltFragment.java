/*
 * Base Compose fragment that gives the views it inflates the context of its dependency component
 * and injects itself once per instance. Both onAttach overloads create the wrapper context if it
 * is missing and then call inject, and each step is guarded so only the first call does any work.
 * getContext returns that wrapper, and onGetLayoutInflater clones the inflater onto a fresh
 * wrapper.
 */
package notes.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.base.BaseComposeFragment;
import app.base.BaseViewModelCompose;
import app.base.UiState;

import co.quarira.mobilemanagebac.portfolio.noteDetails.ui.NoteDetailsFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.Preconditions;

public abstract class NoteDetailsHiltFragment<VM extends BaseViewModelCompose<State>, State extends UiState> extends BaseComposeFragment<VM, State> {
    /**
     * Set when the wrapper is made, from the flag check on the base context; getContext relies on
     * it while the fragment is detached.
     */
    public boolean contextReady;
    public boolean injected;
    public ContextWrapper layoutContext;

    public NoteDetailsHiltFragment() {
        this.contextReady = false;
        this.injected = false;
    }

    private void ensureContext() {
        if (this.layoutContext == null) {
            this.layoutContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            ((NoteDetailsInjector) generatedComponent()).injectNoteDetails((NoteDetailsFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // While detached, null is returned unless contextReady is true, in which case a wrapper
        // made earlier is still returned.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        this.ensureContext();
        return this.layoutContext;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureContext();
        this.inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    /**
     * Leaves contextReady and injected at their default value of false.
     */
    public NoteDetailsHiltFragment(int layoutId) {
        super(layoutId);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes on the first attach and on a re-attach to the same activity; attaching to another
        // activity fails checkState with the given message.
        boolean sameActivity = this.layoutContext == null || FragmentComponentManager.findActivity(this.layoutContext) == activity;
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContext();
        this.inject();
    }
}
