/*
 * Does the same steps as CategoryConfirmAction: it dismisses the dialog, then runs
 * SetStartDateAction for its category via showLoadingAndRun. CategoryItemContent attaches it as
 * the modifier's click.
 */
package deadline.compose

import co.quarira.mobilemanagebac.events.editing.deadline.ui.EditDeadlineFragment
import app.fragment.inject.ComposeDialogFragment
import deadline.edit.events.SetStartDateAction

internal class CategorySelectAction(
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
