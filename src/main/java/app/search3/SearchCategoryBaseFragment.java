/*
 * Generic Hilt base for SearchSingleCategoryFragment, built on BaseComposeFragment with the same
 * view model and state type parameters. Each attach path creates the context wrapper first, then
 * injects once through SearchSingleCategoryInjector. getContext() and onGetLayoutInflater() return
 * Hilt-wrapped contexts. All lifecycle overrides are final, so this order holds for subclasses.
 */
package app.search3;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import co.quarira.mobilemanagebac.globalSearch.searchSingleCategory.ui.SearchSingleCategoryFragment;

import app.base.BaseComposeFragment;
import app.base.BaseViewModelCompose;
import app.base.UiState;

/**
 * State is shared between VM and the parent fragment, so the view model's UI state type must match
 * the one the fragment renders.
 */
public abstract class SearchCategoryBaseFragment<VM extends BaseViewModelCompose<State>, State extends UiState> extends BaseComposeFragment<VM, State> {
    public ContextWrapper searchContextWrapper;
    /**
     * Lets getContext() keep returning the wrapper after the host context is gone, when the fix
     * flag is set.
     */
    public boolean searchContextInjected;
    /**
     * Set ahead of the injection call, so injection happens at most once per instance.
     */
    public boolean searchInjected = false;

    private void initSearchContextWrapper() {
        if (searchContextWrapper == null) {
            // Created once, after super.onAttach has set the host context.
            searchContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            searchContextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void inject() {
        // Casting to SearchSingleCategoryFragment throws for any other subclass.
        if (!searchInjected) {
            searchInjected = true;
            ((SearchSingleCategoryInjector) generatedComponent()).inject((SearchSingleCategoryFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Before attach, with the flag off, this returns null instead of building a wrapper around
        // a null context.
        if (super.getContext() == null && !searchContextInjected) {
            return null;
        }
        initSearchContextWrapper();
        return searchContextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initSearchContextWrapper();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The returned inflater uses its own wrapper around the inflater, not
        // searchContextWrapper.
        return layoutInflterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflterOnGetLayoutInflater, this));
    }

    public SearchCategoryBaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper currentWrapper = this.searchContextWrapper;
        // An existing wrapper that traces to a different Activity fails the check.
        Preconditions.checkState(currentWrapper == null || FragmentComponentManager.findActivity(currentWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initSearchContextWrapper();
        inject();
    }

    public SearchCategoryBaseFragment() {
    }
}
