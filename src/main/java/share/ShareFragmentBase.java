package share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import co.quarira.mobilemanagebac.R;
import co.quarira.mobilemanagebac.external.activities.share.ShareFragment;
import components.GeneratedComponentManager;
import fixes.ContextFlags;
import managers.ActivityComponentManager;
import managers.ContextWrappers;
import viewmodels.HiltViewModelUtils;

/**
 * ShareFragment base class
 */
public abstract class ShareFragmentBase extends Fragment implements GeneratedComponentManager {

    /**
     * Volatile so the double-checked creation below publishes a fully built manager to other
     * threads.
     */
    public volatile ActivityComponentManager generatedComponentManager;
    public final Object componentLock = new Object();
    public ContextWrappers.FragmentContextWrapper componentManager;
    public boolean disableGetContext;
    public boolean injected = false;

    public ShareFragmentBase() {
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unsynchronized read skips the lock once the manager exists.
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    public final void initializeComponentContext() {
        if (componentManager == null) {
            // Wraps the host context at first use; later calls reuse this wrapper.
            componentManager = new ContextWrappers.FragmentContextWrapper(super.getContext(), this);
            disableGetContext = ContextFlags.isSet(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null before attach unless the context flag asked for the wrapper anyway.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initializeComponentContext();
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models can be created through the component.
        return HiltViewModelUtils.createViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Both onAttach overloads can run for one attach, so injection is guarded by this flag.
        if (injected)
            return;

        injected = true;
        ((ShareFragmentInjector) generatedComponent()).inject(((ShareFragment) this));
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(new ContextWrappers.FragmentContextWrapper(inflater, this));
    }

    // The argument is ignored; this constructor always uses the share layout.
    public ShareFragmentBase(int ignored) {
        super(R.layout.fragment_share);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrappers.FragmentContextWrapper contextWrappers = componentManager;
        // Fails if the fragment is attached again to a different activity than the one already
        // wrapped.
        com.google.gson.internal.b_2.u(contextWrappers == null || ActivityComponentManager.unwrap(contextWrappers) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Must follow the check, since the check reads componentManager before it is created.
        initializeComponentContext();
        if (injected)
            return;

        injected = true;
        ((ShareFragmentInjector) generatedComponent()).inject(((ShareFragment) this));
    }
}
