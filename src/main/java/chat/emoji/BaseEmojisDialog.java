/*
 * Abstract fragment base that wraps its host context for Hilt's fragment component and injects the
 * EmojisDialog subclass on attach. The wrapper is built lazily once and then reused by getContext;
 * both onAttach overloads build it and inject, while the injected flag keeps injection to once per
 * instance.
 */
package chat.emoji;

import android.app.Activity;
import dagger.hilt.internal.Preconditions;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.ui.attach.AnalyticsAttachFragment;

import co.quarira.mobilemanagebac.chat.emoji.EmojisDialog;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

public abstract class BaseEmojisDialog extends AnalyticsAttachFragment {

    public ContextWrapper componentContextWrapper;
    public boolean contextFixDisabled;
    public boolean injected;

    public BaseEmojisDialog() {
        super();
        this.injected = false;
    }

    /**
     * Only the first call with no wrapper does any work; contextFixDisabled stays false until
     * then, so getContext returns null before any attach.
     */
    private void initContextWrapper() {
        if (this.componentContextWrapper == null) {
            Context parentContext = super.getContext();

            this.componentContextWrapper = FragmentComponentManager.createContextWrapper(parentContext, this);

            this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void inject() {
        if (this.injected) {
            return;
        }
        // The flag is set before the cast, and only an EmojisDialog subclass passes it.
        this.injected = true;

        ((EmojisDialogComponent) generatedComponent()).inject((EmojisDialog) this);
    }

    @Override
    public final Context getContext() {
        // With the fix disabled, a detached fragment still gets the wrapper kept from the earlier
        // attach instead of null.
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

        // The clone carries the component wrapper, so views inflated through it see the fragment's
        // component context.
        return defaultInflater.cloneInContext(FragmentComponentManager.createContextWrapper(defaultInflater, this));
    }

    @Override
    public final void onAttach(Activity act) {
        super.onAttach(act);

        ContextWrapper currentWrapper = this.componentContextWrapper;
        // A wrapper left from an earlier attach must belong to this same activity, otherwise the
        // check fails with the given message.
        Preconditions.checkState(
                currentWrapper == null || FragmentComponentManager.findActivity(currentWrapper) == act,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );

        initContextWrapper();
        inject();
    }
}
