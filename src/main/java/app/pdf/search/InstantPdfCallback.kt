/*
 * Reacts to a failed instant PDF operation by clearing the view model's local storage and then
 * leaving the screen with a back press. A successful result does nothing.
 */
package app.pdf.search

import com.google.firebase.crashlytics.FirebaseCrashlytics
import co.quarira.mobilemanagebac.external.activities.pdf.MBInstantPDFActivity

internal class InstantPdfCallback(
    private val activity: MBInstantPDFActivity,
) : (Boolean) -> Unit {
    override fun invoke(isSuccess: Boolean) {
        when (isSuccess) {
            true -> return
            false -> {
                try {
                    activity.viewModel.clearLocalStorage(activity)
                } catch (error: NullPointerException) {
                    FirebaseCrashlytics.getInstance().recordException(error)
                } finally {
                    // Runs even when clearing throws, so the screen is left whether or not storage
                    // was cleared.
                    activity.onBackPressed()
                }
            }
        }
    }
}
