/*
 * Runs the one-time member injection of a HiltBorderActivity as soon as its context is available,
 * asking the activity for its component and handing the activity to it.
 */
package activities;

import android.content.Context;

import co.quarira.mobilemanagebac.external.activities.scan.BorderActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class BorderActivityContextListener implements OnContextAvailableListener {

    public final HiltBorderActivity activity;

    public BorderActivityContextListener(HiltBorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        final HiltBorderActivity activity = this.activity;
        // The flag is set before injecting, so any later context callback skips injection; the
        // cast fails if the activity is not a BorderActivity.
        if (!activity.injected) {
            activity.injected = true;
            ((BorderActivityInjector) activity.generatedComponent()).injectBorderActivity((BorderActivity) activity);
        }
    }
}
