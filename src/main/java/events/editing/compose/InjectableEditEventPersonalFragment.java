/*
 * Gives EditEventPersonalFragment one-time dependency injection on top of a compose fragment base,
 * reusing the context wrapper that the base already supplies instead of building a new one. Both
 * onAttach overloads store that wrapper through ensureComponentManager and then call inject, which
 * the injected flag limits to one call into the component. getContext returns the stored wrapper,
 * and the layout inflater is passed through unchanged.
 */
package events.editing.compose;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.base.BaseComposeFragment;
import app.base.BaseViewModelCompose;
import app.base.UiState;
import co.quarira.mobilemanagebac.events.editing.personal.ui.EditEventPersonalFragment;
import fragments2.ContextFlags;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.Preconditions;

public abstract class InjectableEditEventPersonalFragment<VM extends BaseViewModelCompose<State>, State extends UiState> extends BaseComposeFragment<VM, State> {
    public ContextWrapper hiltContext;
    public boolean contextAvailable;
    public boolean injected = false;

    public InjectableEditEventPersonalFragment() {
    }

    public InjectableEditEventPersonalFragment(int contentRes) {
        super(contentRes);
    }

    /**
     * Creates the wrapped fragment context once and reads the getContext() flag.
     */
    private void ensureComponentManager() {
        if (hiltContext == null) {
            // The base fragment already wraps its context for this fragment; that wrapper is kept.
            hiltContext = (ContextWrapper) super.getContext();
            // When this flag is true, getContext passes its null check with no host context and
            // returns hiltContext, which may itself still be null.
            contextAvailable = ContextFlags.isDisabled(super.getContext());
        }
    }

    /**
     * Injects dependencies into the implementing fragment, only once.
     */
    @Override
    public final void inject() {
        if (!injected) {
            // Setting the flag before the component call makes a nested inject a no-op; any other
            // subclass fails the cast.
            injected = true;
            ((EditEventPersonalInjector) this.generatedComponent()).inject((EditEventPersonalFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // Null only when detached and the flag is false.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        ensureComponentManager();
        return hiltContext;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // The base fragment's inflater already inflates in a context wrapped for this fragment.
        return super.onGetLayoutInflater(savedInstanceState);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = hiltContext;
        // The first attach passes because nothing is stored yet; reattaching to a different
        // activity throws IllegalStateException.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        inject();
    }
}
