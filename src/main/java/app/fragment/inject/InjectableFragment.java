/*
 * Gives a fragment a wrapped context and runs its dependency injection once. Either onAttach
 * overload builds the wrapper if it is absent and then calls inject, which the injected flag
 * limits to one run. getContext and onGetLayoutInflater hand out wrapped contexts, so views and
 * lookups see the same component. The Activity overload also checks that a repeat attach uses the
 * same activity as the existing wrapper.
 */
package app.fragment.inject;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.ui.attach.AnalyticsAttachFragment;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import fragments2.ContextFlags;

public abstract class InjectableFragment extends AnalyticsAttachFragment {

    /**
     * The flag is set before the injector call, so a later attach does not inject again.
     */
    public boolean injected = false;

    public ContextWrapper contextWrapper;

    public boolean contextFlagEnabled;

    private void ensureInjectedContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is computed only together with the wrapper, from ContextFlags.isDisabled on
            // the unwrapped context.
            this.contextFlagEnabled = ContextFlags.isDisabled(super.getContext());
        }
    }

    @Override
    public final void inject() {
        // The cast to ComposeDialogFragment throws ClassCastException if the instance is any other
        // subclass.
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector) generatedComponent()).inject((ComposeDialogFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // Before attach, the base context is null and the method returns null unless the flag is
        // true. The flag is only set when the wrapper is built, so in that case the existing
        // wrapper is returned.
        if (super.getContext() == null && !this.contextFlagEnabled) {
            return null;
        }
        ensureInjectedContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureInjectedContextWrapper();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureInjectedContextWrapper();
        inject();
    }
}
