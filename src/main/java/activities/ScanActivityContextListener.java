/*
 * Forwards the context-available callback to the activity's injectActivity, which guards against
 * repeat injection itself, so this listener holds nothing but the activity reference.
 */
package activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ScanActivityContextListener implements OnContextAvailableListener {

    public final HiltScanActivity activity;

    public ScanActivityContextListener(HiltScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        activity.injectActivity();
    }
}
