/*
 * Gives the onboarding fragment its own component and injects it on first attach. A
 * FragmentComponentManager is built lazily under a lock, and the host context is wrapped so that
 * getContext() and inflation expose that component. Both onAttach overloads share the wrapper and
 * the injected flag, so only one inject call happens.
 */
package app.onboarding.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import co.quarira.mobilemanagebac.R;
import co.quarira.mobilemanagebac.onboarding.ui.OnBoardingFragment;

import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class OnBoardingFragmentBase extends Fragment implements GeneratedComponentManager {
    public ContextWrapper componentContext;
    /**
     * Read from the get-context fix flag when the wrapper is built, and false until then, so
     * getContext() returns null before the first attach.
     */
    public boolean contextReady;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public OnBoardingFragmentBase() {
    }

    public OnBoardingFragmentBase(int layoutId) {
        // Always inflates the onboarding layout.
        super(R.layout.on_boardnig_fragment);
    }

    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // The second null check inside the lock stops two threads that both passed the first check
        // from building two managers. The field is volatile for the unlocked check.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Once detached, report no context unless the get-context fix is disabled.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        // This line is reached only with a live base context or with contextReady true.
        // contextReady is set only after the wrapper exists, so no wrapper is built from a null
        // context.
        ensureComponentContext();
        return this.componentContext;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A wrapper kept from an earlier attach must belong to this same activity, or
        // IllegalStateException is thrown.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (this.injected) {
            return;
        }
        // Set before injecting. Fragment.onAttach(Context) calls this overload when a host
        // activity exists, so the Context overload then finds the flag set and skips a second
        // inject.
        this.injected = true;
        ((OnBoardingFragmentInjector) generatedComponent()).inject((OnBoardingFragment) this);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((OnBoardingFragmentInjector) generatedComponent()).inject((OnBoardingFragment) this);
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
