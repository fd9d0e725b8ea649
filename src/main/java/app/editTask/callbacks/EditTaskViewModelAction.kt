/*
 * Starts the fragment view model's runInLoadingState with a ClearCriteria built from that same
 * view model.
 */
package app.editTask.callbacks

import co.quarira.mobilemanagebac.events.editing.task.ui.EditTaskFragment
import drataRex.ClearCriteria

class EditTaskViewModelAction(
    val fragment: EditTaskFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.run {
            runInLoadingState(ClearCriteria(this))
        }
    }
}
