/*
 * Adds Hilt context wrapping and one-time injection on top of an AnalyticsAttachFragment, for use
 * by DialogActionMenuFragment. Both onAttach overloads build the wrapper before calling inject().
 * inject() casts the inherited generatedComponent() to DialogActionMenuInjector and this fragment
 * to DialogActionMenuFragment. Every override here is final, so subclasses cannot reorder wrapping
 * and injection.
 */
package app.dialog;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import co.quarira.mobilemanagebac.composables.dialogActionMenu.ui.DialogActionMenuFragment;

import app.ui.attach.AnalyticsAttachFragment;

public abstract class DialogActionMenuBaseFragment extends AnalyticsAttachFragment {
    public ContextWrapper dialogContextWrapper;
    /**
     * When true, getContext() keeps returning the wrapper after super.getContext() becomes null.
     */
    public boolean dialogContextInjected;
    /**
     * Set before the injection call, so repeated attaches inject only once.
     */
    public boolean dialogInjected = false;

    private void initDialogContextWrapper() {
        if (dialogContextWrapper == null) {
            // Built once, from the host context that is present right after super.onAttach.
            dialogContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            dialogContextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void inject() {
        // Replaces the parent's inject(). Any subclass other than DialogActionMenuFragment fails
        // the cast with a ClassCastException.
        if (!dialogInjected) {
            dialogInjected = true;
            ((DialogActionMenuInjector) generatedComponent()).inject((DialogActionMenuFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Null is returned only when there is no host context and the fix flag is off.
        if (super.getContext() == null && !dialogContextInjected) {
            return null;
        }
        initDialogContextWrapper();
        return dialogContextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initDialogContextWrapper();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater gets its own wrapper, separate from dialogContextWrapper.
        return layoutInflterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflterOnGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper currentWrapper = this.dialogContextWrapper;
        // A fragment reattached to a different Activity than the one its existing wrapper traces
        // to fails this check.
        Preconditions.checkState(currentWrapper == null || FragmentComponentManager.findActivity(currentWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initDialogContextWrapper();
        inject();
    }
}
