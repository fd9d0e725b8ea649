/*
 * Gives the fragment a Hilt context wrapper and injects it once per instance. Both onAttach
 * overloads build the wrapper lazily and then inject. getContext and onGetLayoutInflater return
 * wrapped contexts instead of the host's, so dependencies resolved from them come from this
 * fragment's component. Two constructors pass an optional layout id through.
 */
package app.task.action;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import fragments.BaseViewModelFragment;
import app.base.BaseViewModelCompose;
import app.base.UiState;

import co.quarira.mobilemanagebac.quickadd.joinEvdeRelAndSubmitCoursework.ui.JoinEvdeRelAndSubmitCourseworkFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import fragments2.ContextFlags;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;

/** Base class for Hilt fragments. Calls component injection automatically. */
public abstract class BaseHiltFragment<VM extends BaseViewModelCompose<State>, State extends UiState> extends
    BaseViewModelFragment<VM, State> {
    /**
     * Created once and kept for the fragment's lifetime; reattaching reuses it rather than
     * building a new one.
     */
    public ContextWrapper componentManager;
    /**
     * Records whether FragmentGetContextFix is disabled; when true, getContext still returns the
     * wrapper after the host context goes null.
     */
    public boolean contextReady;
    public boolean injected = false;

    /**
     * Passes the content layout id straight to the superclass.
     */
    public BaseHiltFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    public BaseHiltFragment() {
        super();
    }

    private void ensureComponentManager() {
        if (this.componentManager == null) {
            final Context context = super.getContext();
            this.componentManager = FragmentComponentManager.createContextWrapper(context, this);
            // Read only while the wrapper is being created, so the flag reflects the context seen
            // on that first call.
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Runs at most once. The cast makes any subclass other than
     * JoinEvdeRelAndSubmitCourseworkFragment fail with ClassCastException on first attach.
     */
    @Override
    public final void inject() {
        if (!this.injected) {
            // Set before the component call, so a thrown ClassCastException is not retried by
            // later attaches.
            this.injected = true;
            ((JoinLessonFragmentInjector) this.generatedComponent()).inject((JoinEvdeRelAndSubmitCourseworkFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        this.ensureComponentManager();
        return this.componentManager;
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        this.ensureComponentManager();
        this.inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper componentManager = this.componentManager;
        // A wrapper bound to another activity means the fragment outlived its host; checkState
        // then throws IllegalStateException.
        Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,  "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentManager();
        this.inject();
    }
}
