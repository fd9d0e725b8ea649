/*
 * Shows or hides the biometric activity's progress bar through setVisible, following the
 * inProgress flag on each call.
 */
package app.ui.listeners

import app.util.extension.setVisible
import co.quarira.mobilemanagebac.biometric.BioMetricAuthenticationActivity

class ProgressVisibilityCollector(
    private val activity: BioMetricAuthenticationActivity
) {
    suspend fun collect(inProgress: Boolean) = with(activity.binding) {
        progressBar.root.setVisible(inProgress)
    }
}
