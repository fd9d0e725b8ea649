/*
 * Handles the answer to a sign-out confirmation. A declined answer does nothing. A confirmed one
 * shows the progress bar and clears any PSPDFKit annotation creator that is set. It then asks the
 * manager to log out, and in that callback launches a LogoutCoroutine on the activity's view
 * model, passing the enabled flag and the caller.
 */
package app.ui.listeners

import android.view.View
import co.quarira.mobilemanagebac.biometric.BioMetricAuthenticationActivity
import co.quarira.mobilemanagebac.biometric.viewModel.LogoutCoroutine
import com.pspdfkit.preferences.PSPDFKitPreferences

class SignOutClickHandler(
    private val activity: BioMetricAuthenticationActivity,
    private val isEnabled: Boolean,
    private val caller: String,
) : (Boolean) -> Unit {
    override fun invoke(isConfirmed: Boolean) {
        if (isConfirmed) {
            activity.binding.progressBar.root.visibility = View.VISIBLE
            with(PSPDFKitPreferences.get(activity)) {
                if (isAnnotationCreatorSet()) {
                    resetAnnotationCreator()
                }
            }
            // The logout result is ignored; the view model continues either way
            activity.rentenixManager.logout {
                val viewModel = activity.viewModel
                viewModel.launchSafely(LogoutCoroutine(viewModel, isEnabled, caller))
            }
        }
    }
}
