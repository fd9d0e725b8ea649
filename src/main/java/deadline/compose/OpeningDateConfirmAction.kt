/*
 * Closes the opening date dialog, then has the fragment's view model run SetOpeningDateState for
 * the chosen OpeningDateEntity through showLoadingAndRun; each opening date row uses it as its
 * onClick.
 */
package deadline.compose

import co.quarira.mobilemanagebac.events.editing.data.OpeningDateEntity
import co.quarira.mobilemanagebac.events.editing.deadline.ui.EditDeadlineFragment
import app.fragment.inject.ComposeDialogFragment
import deadline.edit.events.SetOpeningDateState

internal class OpeningDateConfirmAction(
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
