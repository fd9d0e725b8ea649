package app.pdf.search

import androidx.appcompat.app.b0_2
import co.quarira.mobilemanagebac.external.activities.pdf.MBInstantPDFActivity

class InstantPdfCallback(
    private val activity: MBInstantPDFActivity,
) : (Boolean) -> Unit {
    /**
     * On failure this clears local storage and then leaves the screen.
     */
    override fun invoke(isSuccess: Boolean) {
        when (isSuccess) {
            true -> return
            false -> {
                try {
                    activity.viewModel.clearLocalStorage(activity)
                } catch (error: NullPointerException) {
                    b0_2.z().a(error)
                } finally {
                    // Runs in finally, so the screen closes even when clearing storage throws.
                    activity.invokeBackPressed()
                }
            }
        }
    }
}
