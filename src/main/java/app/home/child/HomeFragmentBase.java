package app.home.child;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.ui.base.BaseFragment;

import co.quarira.mobilemanagebac.home.ui.HomeFragment;

import com.google.gson.internal.b_2;

import components.ActivityFinder;
import components.ContextWrappers;

import contexts.ContextFlags;

/**
 * Same attach and inject pattern as EventFragmentBase; concrete subclasses must be HomeFragment
 * for the cast in inject.
 */
public abstract class HomeFragmentBase extends BaseFragment {
    public ContextWrappers.ContextWrapper2 contextWrapper;
    public boolean hasParentContext;
    public boolean injected = false;

    /**
     * Runs at most once; later calls keep the first wrapper and flag.
     */
    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = new ContextWrappers.ContextWrapper2(super.getContext(), this);
            this.hasParentContext = ContextFlags.isEnabled(super.getContext());
        }
    }

    // Injects this fragment at most once.
    @Override
    public final void inject() {
        Object injector;
        // The flag is set before calling the injector, so a failure there is not retried on the
        // next attach.
        if (!this.injected) {
            this.injected = true;
            injector = component();
            ((HomeFragmentInjector) injector).injectHomeFragment((HomeFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when unattached and the parent-context flag is off.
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
        return inflater.cloneInContext(new ContextWrappers.ContextWrapper2(inflater, this));
    }

    public HomeFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    public HomeFragmentBase() {
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects reattaching this instance to a different activity.
        boolean state = this.contextWrapper == null || ActivityFinder.getActivity(this.contextWrapper) == activity;
        b_2.u(state, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }
}
