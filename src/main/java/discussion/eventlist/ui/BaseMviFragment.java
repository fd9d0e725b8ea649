/*
 * Injection base for a generic MVI fragment. On attach it wraps the host context for this fragment
 * and then injects the fragment once through the generated component. getContext and the layout
 * inflater both hand out that wrapper. The wrapper and the injected flag are each set once and
 * shared by all the overrides.
 */
package discussion.eventlist.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.base.BaseViewModelCompose;
import app.base.UiState;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.Preconditions;
import fragments.BaseViewModelFragment;

public abstract class BaseMviFragment<VM extends BaseViewModelCompose<State>, State extends UiState> extends BaseViewModelFragment<VM, State> {
    public ContextWrapper componentManager;
    public boolean hasParentContext;
    public boolean injected = false;

    private void initComponentContext() {
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag comes from Hilt's FragmentGetContextFix setting. It decides whether
            // getContext may still return the wrapper after the fragment has lost its host
            // context.
            this.hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void inject() {
        // The cast requires the concrete subclass to be QuariNiaListFragment. Any other subclass
        // fails here.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((ComponentInjector) generatedComponent()).injectFragment((QuariNiaListFragment) this);
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.hasParentContext) {
            return null;
        }
        initComponentContext();
        return this.componentManager;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater localInflater = super.onGetLayoutInflater(bundle);
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentManager;
        // A wrapper from a previous attach must belong to this same activity, otherwise the check
        // fails.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }
}
