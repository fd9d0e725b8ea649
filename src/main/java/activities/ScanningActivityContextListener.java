/*
 * Runs the one-time member injection of a HiltScanningActivity as soon as its context is
 * available, asking the activity for its component and handing the activity to it.
 */
package activities;

import android.content.Context;

import co.quarira.mobilemanagebac.external.activities.scan.ScanningActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ScanningActivityContextListener implements OnContextAvailableListener {

    public final HiltScanningActivity activity;

    public ScanningActivityContextListener(HiltScanningActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        final HiltScanningActivity activity = this.activity;
        // The flag is set before injecting, so any later context callback skips injection; the
        // cast fails if the activity is not a ScanningActivity.
        if (!activity.injected) {
            activity.injected = true;
            ((ScanningActivityInjector) activity.generatedComponent()).injectScanningActivity((ScanningActivity) activity);
        }
    }
}
