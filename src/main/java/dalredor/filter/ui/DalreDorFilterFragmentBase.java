/*
 * Gives the filter fragment component-aware context and inflater wrappers and performs one-time
 * member injection, all in this abstract base. Attaching through either onAttach overload calls
 * the superclass first so that super.getContext() is set. It then builds the shared wrapper and
 * finally calls inject, which checks its own flag. getContext hands out that same wrapper, and
 * inflated views get a wrapper around the inflater. Injection casts this to
 * DalreDorFilterFragment, so that must be the runtime class.
 */
package dalredor.filter.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.ui.attach.AnalyticsAttachFragment;
import co.quarira.mobilemanagebac.selmeRioRoster.units.filter.ui.DalreDorFilterFragment;
import fragments2.ContextFlags;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class DalreDorFilterFragmentBase extends AnalyticsAttachFragment {

    /**
     * Null until the first attachment; after that it stays fixed and backs every getContext call.
     */
    public ContextWrapper componentManager6;
    public boolean disableGetContext;
    public boolean injected40 = false;

    /**
     * The null check keeps the first wrapper and flag. A later attach cannot replace them.
     */
    private void initializeComponentContext() {
        if (componentManager6 == null) {
            componentManager6 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void inject() {
        // Returns at once on repeat calls, so injection happens at most once per instance.
        if (injected40) return;

        injected40 = true;
        ((DalreDorFilterInjector) generatedComponent()).inject(((DalreDorFilterFragment) this));
    }

    @Override
    public final Context getContext() {
        // A detached fragment returns null unless the flag was set, in which case the cached
        // wrapper is returned.
        if (super.getContext() == null && !disableGetContext) return null;
        initializeComponentContext();
        return componentManager6;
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
        // The clone uses a wrapper around the inflater's own context, so views inflated for this
        // fragment resolve against the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrappers = componentManager6;
        // Compares the existing wrapper's activity with the new host, and fails if a different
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
