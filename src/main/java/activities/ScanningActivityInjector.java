/*
 * Contract the activity component implements so a ScanningActivity can receive its dependencies.
 */
package activities;

import co.quarira.mobilemanagebac.external.activities.scan.ScanningActivity;

public interface ScanningActivityInjector {
    public abstract void injectScanningActivity(ScanningActivity activity);
}
