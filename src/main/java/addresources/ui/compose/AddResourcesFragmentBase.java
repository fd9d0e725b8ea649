/*
 * Gives the add-resources fragment its attach and injection plumbing on top of
 * BaseQuickAddFragment. On either onAttach overload the fragment builds one ContextWrapper around
 * the host context and then asks the generated component to inject it. The injected flag turns any
 * later inject call into a no-op. getContext hands out that wrapper instead of the raw context,
 * and onGetLayoutInflater clones the inflater with a fresh wrapper so inflated views see one too.
 */
package addresources.ui.compose;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.state.ViewState;
import app.state.ViewStateHolder;

import co.quarira.mobilemanagebac.quickadd.BaseQuickAddFragment;
import co.quarira.mobilemanagebac.quickadd.addResources.ui.AddResourcesFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;




public abstract class AddResourcesFragmentBase<VM extends ViewStateHolder<S>, S extends ViewState> extends BaseQuickAddFragment<VM, S> {
    /**
     * Built once, on the first attach or on a getContext call while a host context is present;
     * nothing here resets it, so later attaches keep the first wrapper.
     */
    public ContextWrapper contextWrapper;
    public boolean hasParentContext;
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
            ((AddResourcesInjector) injector).injectAddResourcesFragment((AddResourcesFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // hasParentContext only becomes true after the wrapper exists, so this path never wraps a
        // null context; when it is true, the wrapper is returned even after the host context is
        // gone.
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

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean state = this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity;
        Preconditions.checkState(state, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }
}
