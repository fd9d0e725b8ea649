package app.fragment.inject;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.ui.attach.AnalyticsAttachFragment;

import components.ActivityLookup;
import components.ContextWrappers.InjectedContextWrapper;
import flags.ContextFlags;

/**
 * Base fragment that wraps its context for injection and injects members once on attach;
 * subclasses must be ComposeDialogFragment or the cast in inject fails.
 */
public abstract class InjectableFragment extends AnalyticsAttachFragment {

    public boolean injected = false;

    public InjectedContextWrapper contextWrapper;

    public boolean contextFlagEnabled;

    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            // The wrapper is built once, from the first non-wrapped context, and kept for the
            // fragment's life.
            this.contextWrapper = new InjectedContextWrapper(super.getContext(), this);
            this.contextFlagEnabled = ContextFlags.isEnabled(super.getContext());
        }
    }

    @Override
    public final void inject() {
        // The flag stops a second injection when both onAttach overloads run.
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector) component()).inject((ComposeDialogFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // Returns null while detached unless the context flag was set at the time the wrapper was
        // made.
        if (super.getContext() == null && !this.contextFlagEnabled) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a wrapped context too, so lookups go through this fragment.
        return onGetLayoutInflater.cloneInContext(new InjectedContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        InjectedContextWrapper wrapper = this.contextWrapper;
        // A retained fragment attached again to another activity would keep a wrapper on the old
        // one, so this is checked first.
        com.google.gson.internal.b_2.u(wrapper == null || ActivityLookup.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }
}
