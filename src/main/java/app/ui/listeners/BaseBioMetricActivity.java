/*
 * Abstract activity that registers a context listener in its constructor, so injection through the
 * generated component runs once a context exists.
 */
package app.ui.listeners;

import app.baseactivity.BaseActivity;

import co.quarira.mobilemanagebac.biometric.BioMetricAuthenticationActivity;

public abstract class BaseBioMetricActivity extends BaseActivity {

    public boolean injected;

    public BaseBioMetricActivity() {
        this.injected = false;
        addOnContextAvailableListener(new ActivityContextListener(this));
    }

    // Injects the activity only once
    @Override
    public final void inject() {
        if (this.injected) {
            return;
        }
        // The flag is set before injecting, and only a BioMetricAuthenticationActivity passes the
        // cast.
        this.injected = true;
        ((BioMetricComponent) generatedComponent()).inject((BioMetricAuthenticationActivity) this);
    }
}
