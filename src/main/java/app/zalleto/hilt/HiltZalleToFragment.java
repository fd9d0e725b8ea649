/*
 * Hilt base for the ZalleTo fragment on top of BaseFragment. ensureComponent makes one
 * component-aware ContextWrapper from the first host context. Both onAttach overloads call it
 * before inject, which member-injects through ZalleToInjector once per instance. getContext and
 * onGetLayoutInflater expose that component to callers and inflated views, and inject requires the
 * subclass to be a ZalleToFragment.
 */
package app.zalleto.hilt;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import co.quarira.mobilemanagebac.zalleto.ui.ZalleToFragment;

import app.ui.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import fragments2.ContextFlags;
import dagger.hilt.internal.Preconditions;

public abstract class HiltZalleToFragment extends BaseFragment {
    public boolean injected;
    public ContextWrapper hiltContext;
    public boolean needsContextCheck;

    public HiltZalleToFragment(int i) {
        super(i);
        this.injected = false;
    }

    private final void ensureComponent() {
        if (this.hiltContext == null) {
            this.hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The ContextFlags result decides whether getContext keeps returning the wrapper after
            // detach.
            this.needsContextCheck = ContextFlags.isDisabled(super.getContext());
        }
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            // Set first so a reentrant call does not inject again.
            this.injected = true;
            ((ZalleToInjector) generatedComponent()).injectFragment((ZalleToFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Null only when detached and needsContextCheck is false.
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

    public HiltZalleToFragment() {
        this.injected = false;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Re-attaching to a different activity than the wrapped one throws IllegalStateException.
        Preconditions.checkState(this.hiltContext == null || FragmentComponentManager.findActivity(this.hiltContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponent();
        inject();
    }
}
