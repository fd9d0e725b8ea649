/*
 * Contract the activity component implements so a ScanActivity can receive its dependencies.
 */
package activities;

import co.quarira.mobilemanagebac.external.activities.scan.ScanActivity;

public interface ScanActivityInjector {
    public abstract void injectScanActivity(ScanActivity activity);
}
