/*
 * Base for the share fragment that owns its component instead of inheriting one. It creates a
 * FragmentComponentManager lazily and wraps its context and layout inflater for the component. It
 * sends default view-model creation through Hilt's factory and injects the concrete ShareFragment
 * on attach. Both onAttach overloads run the same steps: superclass attach, one-time wrapper
 * creation, then one-time injection. The runtime class must be ShareFragment, or the injection
 * cast fails.
 */
package share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import co.quarira.mobilemanagebac.R;
import co.quarira.mobilemanagebac.external.activities.share.ShareFragment;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * ShareFragment base class
 */
public abstract class ShareFragmentBase extends Fragment implements GeneratedComponentManager {

    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    /**
     * Dedicated lock used only for creating the component manager.
     */
    public final Object componentLock = new Object();
    public ContextWrapper componentManager;
    public boolean disableGetContext;
    public boolean injected = false;

    public ShareFragmentBase() {
    }

    @Override
    public final Object generatedComponent() {
        // Checks once without the lock and again inside it, so concurrent first calls still create
        // a single manager.
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    /**
     * The body runs only while no wrapper exists, so the first base context fixes both the wrapper
     * and the flag.
     */
    public final void initializeComponentContext() {
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // When detached and the flag is unset this returns null; otherwise it returns the lazily
        // built wrapper.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initializeComponentContext();
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory receives the superclass factory as its delegate, so view models
        // it does not provide still come from the default.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Both overloads can run in one attachment; the flag lets only the first reach the
        // component.
        if (injected)
            return;

        injected = true;
        ((ShareFragmentInjector) generatedComponent()).inject(((ShareFragment) this));
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning with a wrapper around the inflater lets views inflated for this fragment see its
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    // The argument is ignored; this constructor always uses the share layout.
    public ShareFragmentBase(int ignored) {
        super(R.layout.fragment_share);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrappers = componentManager;
        // Fails if a wrapper already exists and its activity is not the one now attaching.
        Preconditions.checkState(contextWrappers == null || FragmentComponentManager.findActivity(contextWrappers) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (injected)
            return;

        injected = true;
        ((ShareFragmentInjector) generatedComponent()).inject(((ShareFragment) this));
    }
}
