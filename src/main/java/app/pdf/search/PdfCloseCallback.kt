package app.pdf.search

import androidx.appcompat.app.b0_2
import co.quarira.mobilemanagebac.external.activities.pdf.MBInstantPDFActivity

class PdfCloseCallback(private val activity: MBInstantPDFActivity) : (Boolean) -> Unit {
    /**
     * Leaves the screen only on failure; a NullPointerException during that step is reported and
     * not rethrown.
     */
    override fun invoke(isSuccess: Boolean) {
        when (isSuccess) {
            true -> return
            false -> {
                try {
                    activity.invokeBackPressed()
                } catch (error: NullPointerException) {
                    b0_2.z().a(error)
                }
            }
        }
    }
}
