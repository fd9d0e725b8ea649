/*
 * Shows a confirmation dialog whose title and message are the pair's first and second values. Only
 * the disable button acts, calling viewModel.disable; cancel just closes the dialog.
 */
package overview.observers

import androidx.core.content.res.ResourcesCompat
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.overview.teacherStudent.ui.OverviewFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class ShowDisableDialog(
    private val dialogData: Pair<String, String>,
    private val overviewFragment: OverviewFragment
) {
    fun show() = with(overviewFragment) {
        val title = dialogData.first
        val message = dialogData.second
        MaterialAlertDialogBuilder(requireContext())
            .setBackground(ResourcesCompat.getDrawable(resources, R.drawable.bg_rounded_white, requireContext().theme))
            .setCancelable(false)
            .setTitle(title)
            .setMessage(message)
            .setNegativeButton(R.string.cancel) { _, _ -> }
            .setPositiveButton(R.string.disable) { _, _ ->
                viewModel.disable()
            }
            .show()
    }
}
