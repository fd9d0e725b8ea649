/*
 * Reacts to view events from the biometric authentication view model. Only a user-initiated event
 * starts MainActivity from the biometric activity.
 */
package app.ui.listeners

import android.content.Intent
import co.quarira.mobilemanagebac.MainActivity
import co.quarira.mobilemanagebac.biometric.BioMetricAuthenticationActivity
import co.quarira.mobilemanagebac.biometric.viewModel.BioMetricAuthenticationViewModel

class BioMetricStateObserver(val activity: BioMetricAuthenticationActivity) :
    suspend (BioMetricAuthenticationViewModel.ViewEvent) -> Unit {

    override suspend fun invoke(viewEvent: BioMetricAuthenticationViewModel.ViewEvent) {
        // The is-check both filters and smart-casts the event, and events of any other subtype
        // fall through with no effect.
        if (viewEvent is BioMetricAuthenticationViewModel.UserInitiatedEvent) {
            // New task, clearing the existing one
            activity.startActivity(Intent(activity, MainActivity::class.java).addFlags(268468224))
        }
    }
}
