package app.notification;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import co.quarira.mobilemanagebac.notifications.detailed.ui.NotificationDetailedFragment;

import app.base.BaseComposeFragment;
import app.base.BaseViewModelCompose;
import app.base.UiState;
import m00.f_2;
import m00.i_2;

/**
 * Compose fragment base with its own wrapper and flag, so injection goes through
 * NotificationDetailedInjector.
 */
public abstract class NotificationDetailedBaseFragment<VM extends BaseViewModelCompose<State>, State extends UiState> extends BaseComposeFragment<VM, State> {
    public i_2.a_2 notificationContextWrapper;
    public boolean notificationContextInjected;
    public boolean notificationInjected = false;

    /**
     * Lazily created once; contextInjected records the check result taken at that moment.
     */
    private void initNotificationContextWrapper() {
        if (notificationContextWrapper == null) {
            notificationContextWrapper = new i_2.a_2(super.getContext(), this);
            notificationContextInjected = j00.a_2.a(super.getContext());
        }
    }

    @Override
    public final void inject() {
        // The flag is set before injecting, so repeated attaches do not inject again.
        if (!notificationInjected) {
            notificationInjected = true;
            ((NotificationDetailedInjector) b()).inject((NotificationDetailedFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null only when the fragment has no base context and was never marked injected.
        if (super.getContext() == null && !notificationContextInjected) {
            return null;
        }
        initNotificationContextWrapper();
        return notificationContextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is built first, so getContext() inside injection returns it.
        initNotificationContextWrapper();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // A fresh wrapper per inflation binds the inflated views to this fragment.
        return layoutInflterOnGetLayoutInflater.cloneInContext(new i_2.a_2(layoutInflterOnGetLayoutInflater, this));
    }

    public NotificationDetailedBaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        i_2.a_2 currentWrapper = this.notificationContextWrapper;
        // Throws when the fragment is reattached to another activity, because a retained wrapper
        // would reference the old one.
        com.google.gson.internal.b_2.u(currentWrapper == null || f_2.c(currentWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initNotificationContextWrapper();
        inject();
    }

    public NotificationDetailedBaseFragment() {
    }
}
