package app.criteria;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.ui.attach.AnalyticsAttachFragment;
import co.quarira.mobilemanagebac.events.editing.dialogCriteriaDescriptor.ui.CriteriaDescriptorDialogFragment;
import fixes.ContextFlags;
import managers.ActivityComponentManager;
import managers.ContextWrappers;

/**
 * Base class for CriteriaDescriptorDialog fragment
 */
public abstract class CriteriaDescriptorDialogBase extends AnalyticsAttachFragment {

    /**
     * Created lazily on first attach or context request and kept for the fragment's lifetime.
     */
    public ContextWrappers.FragmentContextWrapper componentManager3;
    public boolean disableGetContext;
    public boolean injected22 = false;

    private void initializeComponentContext() {
        if (componentManager3 == null) {
            componentManager3 = new ContextWrappers.FragmentContextWrapper(super.getContext(), this);
            disableGetContext = ContextFlags.isSet(super.getContext());
        }
    }

    @Override
    public final void inject() {
        // Injection must run only once even though both onAttach overloads call it.
        if (injected22) return;

        injected22 = true;
        ((CriteriaDescriptorInjector) generatedComponent()).inject(((CriteriaDescriptorDialogFragment) this));
    }

    @Override
    public final Context getContext() {
        // Before attach there is no base context, so null is returned unless the context flag was
        // set.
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
        // Each inflater gets its own wrapper around the inflater's context, separate from
        // componentManager3.
        return inflater.cloneInContext(new ContextWrappers.FragmentContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrappers.FragmentContextWrapper contextWrappers = componentManager3;
        // A second attach must come from the same activity the wrapper was built around, otherwise
        // this check fails with the message below.
        com.google.gson.internal.b_2.u(contextWrappers == null || ActivityComponentManager.unwrap(contextWrappers) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Does nothing if the wrapper already exists, so the order after the check is safe to
        // repeat.
        initializeComponentContext();
        inject();
    }
}
