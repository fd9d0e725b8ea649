/*
 * Does the same steps as OpeningDateConfirmAction: it dismisses the dialog, then runs
 * SetOpeningDateState for its entity via showLoadingAndRun. OpeningDateItemContent attaches it as
 * the modifier's click.
 */
package deadline.compose

import co.quarira.mobilemanagebac.events.editing.data.OpeningDateEntity
import co.quarira.mobilemanagebac.events.editing.deadline.ui.EditDeadlineFragment
import app.fragment.inject.ComposeDialogFragment
import deadline.edit.events.SetOpeningDateState

internal class OpeningDateSelectAction(
    private val dialog: ComposeDialogFragment,
    private val fragment: EditDeadlineFragment,
    private val openingDate: OpeningDateEntity,
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        with(fragment.viewModel) {
            showLoadingAndRun(SetOpeningDateState(this, openingDate))
        }
    }
}
