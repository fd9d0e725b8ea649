package chat.emoji;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.ui.attach.AnalyticsAttachFragment;

import co.quarira.mobilemanagebac.chat.emoji.EmojisDialog;

import fragments2.ContextFlags;

import managers.ActivityComponentManager;
import managers.ContextWrappers.ContextWrapper2;

public abstract class BaseEmojisDialog extends AnalyticsAttachFragment {

    public ContextWrapper2 componentContextWrapper;
    public boolean contextFixDisabled;
    public boolean injected;

    public BaseEmojisDialog() {
        super();
        this.injected = false;
    }

    /**
     * Built once. Later calls keep the first wrapper and the first contextFixDisabled value.
     */
    private void initContextWrapper() {
        if (this.componentContextWrapper == null) {
            Context parentContext = super.getContext();

            this.componentContextWrapper = new ContextWrapper2(parentContext, this);

            this.contextFixDisabled = ContextFlags.isDisabled(super.getContext());
        }
    }

    @Override
    public final void inject() {
        // The flag is set before injecting, so a nested call or a second onAttach does not inject
        // twice.
        if (this.injected) {
            return;
        }
        this.injected = true;

        ((EmojisDialogComponent) componentManager()).inject((EmojisDialog) this);
    }

    @Override
    public final Context getContext() {
        // With no parent context and the fix still enabled, this returns null instead of wrapping
        // a null context.
        if (super.getContext() == null && !this.contextFixDisabled) {
            return null;
        }

        initContextWrapper();

        return this.componentContextWrapper;
    }

    @Override
    public final void onAttach(Context ctx) {
        super.onAttach(ctx);
        initContextWrapper();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater defaultInflater = super.onGetLayoutInflater(savedInstanceState);

        // The inflater is cloned with a wrapping context, so inflated views see that context
        // instead of the plain one.
        return defaultInflater.cloneInContext(new ContextWrapper2(defaultInflater, this));
    }

    @Override
    public final void onAttach(Activity act) {
        super.onAttach(act);

        ContextWrapper2 currentWrapper = this.componentContextWrapper;
        // The condition holds on the first attach, when there is no wrapper yet, or when the
        // wrapper's activity is the same one.
        com.google.gson.internal.b_2.u(
                currentWrapper == null || ActivityComponentManager.findActivity(currentWrapper) == act,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );

        // As in the other onAttach, the wrapper is built before inject() runs.
        initContextWrapper();
        inject();
    }
}
