/*
 * Hooks a fragment into Hilt injection. It lazily creates one FragmentComponentManager, wraps the
 * host context with FragmentComponentManager.createContextWrapper, and injects the fragment once
 * it is attached. Either onAttach overload builds the context wrapper first and then calls
 * inject(). inject() casts the generated component to FragmentInjector and this fragment to
 * BaseFragmentNew. Afterwards getContext() and onGetLayoutInflater() hand out wrapped contexts,
 * and getDefaultViewModelProviderFactory() sends view model creation through Hilt's fragment
 * factory.
 */
package app.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;


public abstract class HiltBaseFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Created on the first generatedComponent() call and never replaced afterwards.
     */
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper contextWrapper;
    /**
     * Copied from the get-context fix flag. When true, getContext() keeps returning the wrapper
     * even after super.getContext() has become null.
     */
    public boolean contextInjected;
    public final Object componentLock = new Object();
    /**
     * Guards inject(). It is set before the injection call, so a second attach, or an injection
     * that throws, is never retried.
     */
    public boolean injected = false;

    @Override // GeneratedComponentManager
    public final Object generatedComponent() {
        // Double-checked locking: componentManager is volatile, so the unsynchronized read sees a
        // fully built instance and only one FragmentComponentManager is ever created.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    private void initContextWrapper() {
        // Both the wrapper and the flag are computed once, at the first call. onAttach calls this
        // after super.onAttach, so super.getContext() already holds the host.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * A ClassCastException is thrown unless the component implements FragmentInjector and this
     * object is a BaseFragmentNew.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).inject((BaseFragmentNew) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Before attach, super.getContext() is null and the flag is still false, so null is
        // returned, just as the plain framework getter would return.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The framework's default factory is passed in as the fallback that getFragmentFactory builds on.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater onto a new wrapper built around it, so views inflated for this
        // fragment use a Hilt-wrapped context.
        return layoutInflterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflterOnGetLayoutInflater, this));
    }

    /**
     * The layout id goes to Fragment's constructor, which inflates that layout by default.
     */
    public HiltBaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper currentWrapper = this.contextWrapper;
        // If a wrapper already exists, it must trace back to this same activity; otherwise
        // checkState fails with the message shown.
        Preconditions.checkState(currentWrapper == null || FragmentComponentManager.findActivity(currentWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    public HiltBaseFragment() {
    }
}
