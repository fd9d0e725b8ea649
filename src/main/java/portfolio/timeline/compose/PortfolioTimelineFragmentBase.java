/*
 * Adds Hilt injection to the Compose-based portfolio timeline fragment, keeping
 * BaseComposeFragment's view-model and state type parameters. On attach, the superclass runs
 * first, then a context wrapper is created once from the base context, then the concrete
 * PortfolioTimelineFragment is injected once. getContext and onGetLayoutInflater both return
 * component-aware wrappers built from that attachment. Two constructors let subclasses either use
 * the default superclass constructor or pass a layout id through.
 */
package portfolio.timeline.compose;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.base.BaseComposeFragment;
import app.base.BaseViewModelCompose;
import app.base.UiState;
import co.quarira.mobilemanagebac.portfolio.timeline.ui.PortfolioTimelineFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class PortfolioTimelineFragmentBase<VM extends BaseViewModelCompose<State>, State extends UiState> extends BaseComposeFragment<VM, State> {

    /**
     * The first call to initializeComponentContext sets this, and it is never reset afterwards.
     */
    public ContextWrapper componentManager4;
    public boolean disableGetContext;
    public boolean injected28 = false;

    /**
     * Leaves layout selection to the superclass's default constructor.
     */
    public PortfolioTimelineFragmentBase() {}

    /**
     * Reads the base context through super so getContext here does not recurse; runs its body only
     * while the wrapper is null.
     */
    private void initializeComponentContext() {
        if (componentManager4 == null) {
            componentManager4 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void inject() {
        // The flag is set before the inject call, so a second onAttach overload skips injection.
        if (injected28) return;

        injected28 = true;
        ((PortfolioTimelineInjector) generatedComponent()).inject(((PortfolioTimelineFragment) this));
    }

    @Override
    public final Context getContext() {
        // Returns null while detached unless the flag is set; otherwise builds the wrapper if
        // needed and returns it.
        if (super.getContext() == null && !disableGetContext) return null;
        initializeComponentContext();
        return componentManager4;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wrapping the inflater instead of the context keeps the inflater's own settings while
        // adding the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Passes the layout id unchanged to BaseComposeFragment.
     */
    public PortfolioTimelineFragmentBase(int layoutId) {
        super(layoutId);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrappers = componentManager4;
        // The check passes on first attachment because the wrapper is null; a later attach from
        // another activity fails it.
        Preconditions.checkState(
            contextWrappers == null || FragmentComponentManager.findActivity(contextWrappers) == activity,
            "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained."
        );
        initializeComponentContext();
        inject();
    }
}
