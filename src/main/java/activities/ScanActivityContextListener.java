package activities;

import android.content.Context;

import listeners.ContextAvailableListener;

/**
 * Hands the context callback to the activity's own injectActivity.
 */
public final class ScanActivityContextListener implements ContextAvailableListener {

    public final HiltScanActivity activity;

    public ScanActivityContextListener(HiltScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        activity.injectActivity();
    }
}
