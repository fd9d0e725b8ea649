/*
 * Wraps the clearing step as a function object, usable wherever a plain () -> Unit callback is
 * expected.
 */
package app.editTask.callbacks

import co.quarira.mobilemanagebac.events.editing.task.ui.EditTaskFragment
import drataRex.ClearPhaseYearAction

/**
 * Sends ClearPhaseYearAction to the fragment's view model.
 */
class ClearTaskCategoryAction(
    private val fragment: EditTaskFragment
) : () -> Unit {
    override fun invoke() {
        // The action is built on each invoke, reading the fragment's view model at that moment.
        run(ClearPhaseYearAction(fragment.viewModel))
    }
}
