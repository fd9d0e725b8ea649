/*
 * Generic Hilt base for NotificationDetailedFragment, built on BaseComposeFragment and keeping its
 * view model and UI state type parameters. It creates one context wrapper per instance and returns
 * it from getContext(). On attach, it injects the fragment once through
 * NotificationDetailedInjector. Each attach path creates the wrapper before injecting, and every
 * lifecycle override is final.
 */
package app.notification;

import android.app.Activity;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import co.quarira.mobilemanagebac.notifications.detailed.ui.NotificationDetailedFragment;

import app.base.BaseComposeFragment;
import app.base.BaseViewModelCompose;
import app.base.UiState;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

/**
 * VM must be a BaseViewModelCompose over the same State type, so a subclass cannot pair a view
 * model with a different UI state.
 */
public abstract class NotificationDetailedBaseFragment<VM extends BaseViewModelCompose<State>, State extends UiState> extends BaseComposeFragment<VM, State> {
    public ContextWrapper notificationContextWrapper;
    public boolean notificationContextInjected;
    /**
     * Turns true before injection runs, so a second onAttach skips it.
     */
    public boolean notificationInjected = false;

    private void initNotificationContextWrapper() {
        if (notificationContextWrapper == null) {
            notificationContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is read from the same context the wrapper wraps; both stay fixed after the
            // first call.
            notificationContextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void inject() {
        // The cast to NotificationDetailedFragment throws for any other subclass, so this base
        // serves only that fragment.
        if (!notificationInjected) {
            notificationInjected = true;
            ((NotificationDetailedInjector) generatedComponent()).inject((NotificationDetailedFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Gives null only before attach, while the fix flag is still off.
        if (super.getContext() == null && !notificationContextInjected) {
            return null;
        }
        initNotificationContextWrapper();
        return notificationContextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initNotificationContextWrapper();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater get a fresh wrapper around the inflater, not
        // notificationContextWrapper.
        return layoutInflterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflterOnGetLayoutInflater, this));
    }

    /**
     * The layout id is passed on to BaseComposeFragment.
     */
    public NotificationDetailedBaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper currentWrapper = this.notificationContextWrapper;
        // Fails when an existing wrapper traces back to an Activity other than the one now
        // attaching.
        Preconditions.checkState(currentWrapper == null || FragmentComponentManager.findActivity(currentWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initNotificationContextWrapper();
        inject();
    }

    public NotificationDetailedBaseFragment() {
    }
}
