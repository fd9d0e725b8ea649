/*
 * Calls inject on its stored activity when the context becomes available; the activity registers
 * this listener from its own constructor.
 */
package app.ui.listeners;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ActivityContextListener implements OnContextAvailableListener {

    public final BaseBioMetricActivity activity;

    public ActivityContextListener(BaseBioMetricActivity baseBioMetricActivity) {
        this.activity = baseBioMetricActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.activity.inject();
    }
}
