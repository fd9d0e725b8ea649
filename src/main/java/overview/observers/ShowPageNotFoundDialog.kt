/*
 * Shows a page-not-found dialog with a title and a single OK button and no message.
 */
package overview.observers

import androidx.core.content.res.ResourcesCompat
import co.quarira.mobilemanagebac.R
import app.base.ActionClickListener
import co.quarira.mobilemanagebac.overview.teacherStudent.ui.OverviewFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class ShowPageNotFoundDialog(
    private val overviewFragment: OverviewFragment
) {
    fun show() = with(overviewFragment) {
        MaterialAlertDialogBuilder(requireContext())
            .setBackground(ResourcesCompat.getDrawable(resources, R.drawable.bg_rounded_white, requireContext().theme))
            .setCancelable(false)
            .setTitle(R.string.page_not_found_title)
            .setPositiveButton(R.string.ok, ActionClickListener(1, this))
            .show()
    }
}
