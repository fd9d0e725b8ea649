/*
 * Makes a dialog fragment hold its own injection component. generatedComponent() lazily creates a
 * FragmentComponentManager, and the first attach callback uses the component as an
 * ActivityInjector to run injectArchiveFilterDialog once. Like the fragment bases, it builds one
 * wrapped context on attach, returns it from getContext(), and clones layout inflaters onto a
 * wrapper. Default view-model creation goes through Hilt's fragment factory. The manager, the
 * wrapper and the injected flag are each created or set once per instance.
 */
package app.roster.injection;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class InjectableAppCompatActivity
        extends AppCompatDialogFragment implements GeneratedComponentManager {

    // Hilt
    public volatile FragmentComponentManager componentManager;
    /**
     * Used only while the manager is being created; reads after that take no lock.
     */
    public final Object componentManagerLock = new Object();

    public ContextWrapper contextWrapper;
    public boolean disableGetContextFix;
    /**
     * Goes true before the component call, so a failed injection is not retried by the other
     * attach callback.
     */
    public boolean injected = false;

    /** Lazily creates the component manager and returns its component. */
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                // A second check inside the lock stops two threads that both passed the first
                // check from each building a manager.
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(
                            this);
                }
            }
        }
        // Each call returns whatever the single manager returns, so callers share one component
        // source.
        return componentManager.generatedComponent();
    }

    // Creates the wrapped context once and reads the get-context fix flag
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            Context superContext = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(superContext, this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Without the fix flag, a fragment with no host context reports none
    @Override
    public final Context getContext() {
        // Example: before the first attach the flag is false and there is no host, so the result
        // is null.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory
    getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in as the delegate for Hilt's fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        // With an activity host, androidx's Fragment.onAttach(Context) calls onAttach(Activity),
        // so that override may already have injected; the flag stops a second run.
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            // Throws ClassCastException if the component does not implement ActivityInjector.
            ActivityInjector activityInjector = (ActivityInjector) generatedComponent();
            ArchiveFilterDialog uncheckedActivity = (ArchiveFilterDialog) this;
            activityInjector.injectArchiveFilterDialog();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps the inflater again, so views inflated here see this fragment's wrapper.
        return superLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The first attach passes, because the wrapper is still null. A later attach to a
        // different activity throws IllegalStateException, because the wrapper is never rebuilt.
        Preconditions.checkState(contextWrapper == null
                || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // The same one-time guard as onAttach(Context): whichever callback runs first does the
        // injection.
        if (!injected) {
            injected = true;
            ActivityInjector activityInjector = (ActivityInjector) generatedComponent();
            ArchiveFilterDialog uncheckedActivity = (ArchiveFilterDialog) this;
            activityInjector.injectArchiveFilterDialog();
        }
    }
}
