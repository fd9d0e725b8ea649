/*
 * Leaves the instant PDF screen with a back press when an operation reports failure, and does
 * nothing on success. A NullPointerException from the back press is recorded to Crashlytics rather
 * than rethrown.
 */
package app.pdf.search

import com.google.firebase.crashlytics.FirebaseCrashlytics
import co.quarira.mobilemanagebac.external.activities.pdf.MBInstantPDFActivity

internal class PdfCloseCallback(private val activity: MBInstantPDFActivity) : (Boolean) -> Unit {
    override fun invoke(isSuccess: Boolean) {
        when (isSuccess) {
            true -> return
            false -> {
                try {
                    activity.onBackPressed()
                } catch (error: NullPointerException) {
                    FirebaseCrashlytics.getInstance().recordException(error)
                }
            }
        }
    }
}
