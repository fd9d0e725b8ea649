/*
 * Adds once-only member injection to a BaseActivity: the constructor registers a
 * ScanActivityContextListener, which calls injectActivity when the context is ready.
 */
package activities;

import app.baseactivity.BaseActivity;

import co.quarira.mobilemanagebac.external.activities.scan.ScanActivity;

public abstract class HiltScanActivity extends BaseActivity {

    public boolean injected8 = false;

    public HiltScanActivity() {
        addOnContextAvailableListener(new ScanActivityContextListener(this));
    }

    @Override
    public final void injectActivity() {
        // The flag makes repeated calls no-ops; the cast fails for non-ScanActivity subclasses.
        if (!injected8) {
            injected8 = true;
            ((ScanActivityInjector)generatedComponent()).injectScanActivity((ScanActivity)this);
        }
    }
}
