/*
 * Adds Hilt injection to the quick-add journal entry fragment while passing VM and State through
 * unchanged to BaseQuickAddFragment. Attaching, through either onAttach overload, builds a
 * ContextWrapper for this fragment once and then runs inject. inject casts generatedComponent() to
 * AddJournalEntryInjector and injects this as an AddJournalEntryFragment. getContext returns that
 * same wrapper, and onGetLayoutInflater clones the inflater around a new one, so lookups and
 * inflated views both reach the fragment's component.
 */
package addjournal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import co.quarira.mobilemanagebac.quickadd.BaseQuickAddFragment;
import co.quarira.mobilemanagebac.quickadd.addJournalEntry.ui.AddJournalEntryFragment;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import app.state.ViewState;
import app.state.ViewStateHolder;

public abstract class BaseAddJournalEntryFragment<VM extends ViewStateHolder<State>, State extends ViewState> extends BaseQuickAddFragment<VM, State> {
    public ContextWrapper componentContext;
    public boolean contextRetained;
    /**
     * Set at declaration because this class declares no constructors to reset it; only inject
     * flips it to true.
     */
    public boolean injected = false;

    // Lazily wraps the base context so injection uses the fragment's component.
    private void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read once, when the wrapper is built; getContext uses it to decide whether the
            // wrapper outlives detachment.
            this.contextRetained = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void inject() {
        // The flag is raised before the injector call, so when both attach paths run, only the
        // first injects.
        if (!this.injected) {
            this.injected = true;
            ((AddJournalEntryInjector) generatedComponent()).injectAddJournalEntryFragment((AddJournalEntryFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // Returns null when there is no base context and contextRetained is false; in every other
        // case, including after detachment with the flag set, it returns the wrapper.
        if (super.getContext() == null && !this.contextRetained) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Passes on first attach, when the wrapper is still null; later it demands the same
        // activity as before.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
