/*
 * Declares the one injection method that BaseBioMetricActivity invokes on its generated component.
 */
package app.ui.listeners;

import co.quarira.mobilemanagebac.biometric.BioMetricAuthenticationActivity;

public interface BioMetricComponent {
    void inject(BioMetricAuthenticationActivity bioMetricAuthenticationActivity);
}
