package app.roster.injection

import android.app.Dialog
import android.view.View

/**
 * Click handler of the archive filter sheet's secondary (clear) action: the filter goes back to
 * its default, not archived, is reported through onToggle, and the dialog closes. kind is kept
 * as the caller passes it (3 for this action).
 */
class FilterClickListener(
    private val kind: Int,
    private val onToggle: (Boolean) -> Unit,
    private val dialog: Dialog
) : View.OnClickListener {
    /**
     * Reports the reset before closing the dialog. kind and the clicked view are never read here.
     */
    override fun onClick(view: View) {
        onToggle(false)
        dialog.dismiss()
    }
}
