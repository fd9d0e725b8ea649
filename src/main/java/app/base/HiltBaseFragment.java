package app.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import m00.f_2;
import m00.i_2;

/**
 * Fragment base that builds its component lazily and injects itself once, on first attach.
 */
public abstract class HiltBaseFragment extends Fragment implements p00.b_2 {
    public volatile f_2 componentManager;
    public i_2.a_2 contextWrapper;
    public boolean contextInjected;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override // p00.b_2
    public final Object b() {
        // Double-checked locking: componentManager is volatile, so the unsynchronized read sees a
        // fully built instance and only one f_2 is ever created.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new f_2(this);
                }
            }
        }
        return componentManager.b();
    }

    /**
     * Runs once; a second attach keeps the first wrapper and the first contextInjected value.
     */
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = new i_2.a_2(super.getContext(), this);
            contextInjected = j00.a_2.a(super.getContext());
        }
    }

    public void inject() {
        // The flag is set before injecting, so a second onAttach call never injects twice.
        if (!injected) {
            injected = true;
            ((FragmentInjector) b()).inject((BaseFragmentNew) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Before attach there is no base context, so callers get null rather than a wrapper around
        // null.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The framework's default factory is passed in as the fallback that l00.a_2.b builds on.
        return l00.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper must exist before inject(), so injected code that asks for getContext() gets
        // the wrapper.
        initContextWrapper();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views receive a wrapped context tied to this fragment instead of the host's
        // plain one.
        return layoutInflterOnGetLayoutInflater.cloneInContext(new i_2.a_2(layoutInflterOnGetLayoutInflater, this));
    }

    public HiltBaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        i_2.a_2 currentWrapper = this.contextWrapper;
        // Fails if the fragment is attached again to a different activity, since the cached
        // wrapper would still point at the old one.
        com.google.gson.internal.b_2.u(currentWrapper == null || f_2.c(currentWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    public HiltBaseFragment() {
    }
}
