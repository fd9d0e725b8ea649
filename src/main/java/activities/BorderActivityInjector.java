/*
 * Contract the activity component implements so a BorderActivity can receive its dependencies.
 */
package activities;

import co.quarira.mobilemanagebac.external.activities.scan.BorderActivity;

public interface BorderActivityInjector {
    void injectBorderActivity(BorderActivity borderActivity);
}
