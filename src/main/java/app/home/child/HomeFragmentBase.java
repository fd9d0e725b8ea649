/*
 * Wraps HomeFragment's context and injects it on attach, layered over BaseFragment. Both onAttach
 * overloads run the same two steps, wrap then inject. Because inject checks its flag, running the
 * pair twice does nothing the second time. The two constructors let a subclass either pass a
 * content layout ID or use BaseFragment's no-argument constructor.
 */
package app.home.child;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.ui.base.BaseFragment;

import co.quarira.mobilemanagebac.home.ui.HomeFragment;

import android.content.ContextWrapper;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HomeFragmentBase extends BaseFragment {
    public ContextWrapper contextWrapper;
    public boolean hasParentContext;
    public boolean injected = false;

    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read from the host context at wrap time; when true, getContext keeps returning the
            // wrapper after the host context is cleared instead of returning null.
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
            ((HomeFragmentInjector) injector).injectHomeFragment((HomeFragment) this);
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
        // A new wrapper is made on every call rather than reusing contextWrapper, because this one
        // wraps the inflater, not the host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public HomeFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    public HomeFragmentBase() {
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean state = this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity;
        Preconditions.checkState(state, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }
}
