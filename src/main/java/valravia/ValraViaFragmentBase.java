/*
 * Gives the quick-add fragment a Hilt-aware context and inflater and injects the concrete
 * ValraViaFragment once, while keeping BaseQuickAddFragment's view-state type parameters. The
 * sequence starts in onAttach with either overload: the superclass attaches, then
 * initializeComponentContext builds the shared wrapper if it is still missing, then inject runs.
 * getContext returns that wrapper later. Because inject and the context setup both guard
 * themselves, running both overloads together does no extra work.
 */
package valravia;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import co.quarira.mobilemanagebac.quickadd.BaseQuickAddFragment;
import co.quarira.mobilemanagebac.quickadd.valraVia.ui.ValraViaFragment;
import fragments2.ContextFlags;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import app.state.ViewState;
import app.state.ViewStateHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class ValraViaFragmentBase<VM extends ViewStateHolder<State>, State extends ViewState>
    extends BaseQuickAddFragment<VM, State> {

    /**
     * Set once on first attachment; read by getContext and by the activity check in
     * onAttach(Activity).
     */
    public ContextWrapper componentManager5;
    public boolean disableGetContext;
    public boolean injected35 = false;

    /**
     * The null check means the first base context fixes the wrapper and the flag for this
     * instance.
     */
    private void initializeComponentContext() {
        if (componentManager5 == null) {
            componentManager5 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void inject() {
        // The flag is set before the component call, so a repeat call from the other overload
        // returns here.
        if (injected35) return;

        injected35 = true;
        ((ValraViaInjector) generatedComponent()).inject(((ValraViaFragment) this));
    }

    @Override
    public final Context getContext() {
        // A detached fragment returns null unless the flag was set when the wrapper was built.
        if (super.getContext() == null && !disableGetContext) return null;
        initializeComponentContext();
        return componentManager5;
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
        // The clone wraps the inflater's context so views inflated for this fragment see the
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrappers = componentManager5;
        // Passes on first attach when no wrapper exists; afterwards it fails if a different
        // activity attaches.
        Preconditions.checkState(
            contextWrappers == null || FragmentComponentManager.findActivity(contextWrappers) == activity,
            "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained."
        );
        initializeComponentContext();
        inject();
    }
}
