/*
 * Closes the category dialog, then has the fragment's view model run a SetStartDateAction for the
 * chosen category through showLoadingAndRun; each category row uses it as its onClick.
 */
package deadline.compose

import co.quarira.mobilemanagebac.events.editing.deadline.ui.EditDeadlineFragment
import app.fragment.inject.ComposeDialogFragment
import deadline.edit.events.SetStartDateAction

internal class CategoryConfirmAction(
    private val dialog: ComposeDialogFragment,
    private val fragment: EditDeadlineFragment,
    private val category: String,
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        with(fragment.viewModel) {
            showLoadingAndRun(SetStartDateAction(this, category))
        }
    }
}
