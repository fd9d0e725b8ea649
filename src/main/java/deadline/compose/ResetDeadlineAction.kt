/*
 * A no-argument callback that asks the fragment's view model to run ResetStateAction through
 * showLoadingAndRun; unlike the dialog actions, it has no dialog to dismiss.
 */
package deadline.compose

import co.quarira.mobilemanagebac.events.editing.deadline.ui.EditDeadlineFragment
import deadline.edit.events.ResetStateAction

internal class ResetDeadlineAction(
    private val fragment: EditDeadlineFragment,
) : () -> Unit {
    override fun invoke() {
        with(fragment.viewModel) {
            showLoadingAndRun(ResetStateAction(this))
        }
    }
}
