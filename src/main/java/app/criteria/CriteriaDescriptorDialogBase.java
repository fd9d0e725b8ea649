/*
 * Provides the Hilt setup for the criteria descriptor dialog fragment: it replaces the fragment's
 * context and layout inflater with component-aware wrappers and injects the concrete fragment when
 * it attaches. Both onAttach overloads follow the same order: the superclass attaches first, then
 * the context wrapper is built once, then injection runs once. getContext and onGetLayoutInflater
 * read the wrapper that attachment creates. The concrete instance must be a
 * CriteriaDescriptorDialogFragment.
 */
package app.criteria;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.ui.attach.AnalyticsAttachFragment;
import co.quarira.mobilemanagebac.events.editing.dialogCriteriaDescriptor.ui.CriteriaDescriptorDialogFragment;
import fragments2.ContextFlags;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Base class for CriteriaDescriptorDialog fragment
 */
public abstract class CriteriaDescriptorDialogBase extends AnalyticsAttachFragment {

    /**
     * Built lazily from the first attached base context; getContext returns it, and the
     * onAttach(Activity) check compares its activity with the new one.
     */
    public ContextWrapper componentManager3;
    public boolean disableGetContext;
    public boolean injected22 = false;

    /**
     * Creates the wrapper and reads the flag only while no wrapper exists, so both reflect the
     * first context seen; super.getContext() avoids this class's own override.
     */
    private void initializeComponentContext() {
        if (componentManager3 == null) {
            componentManager3 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void inject() {
        // Both onAttach overloads can run during one attachment, so this flag stops the members
        // from being injected twice.
        if (injected22) return;

        injected22 = true;
        ((CriteriaDescriptorInjector) generatedComponent()).inject(((CriteriaDescriptorDialogFragment) this));
    }

    @Override
    public final Context getContext() {
        // Without the flag a detached fragment reports null; otherwise the call goes on to the
        // cached wrapper.
        if (super.getContext() == null && !disableGetContext) return null;
        initializeComponentContext();
        return componentManager3;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrappers = componentManager3;
        // Fails when a wrapper already exists and belongs to a different activity than the one now
        // attaching.
        Preconditions.checkState(contextWrappers == null || FragmentComponentManager.findActivity(contextWrappers) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
