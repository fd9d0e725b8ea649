/*
 * A no-argument callable that, when invoked, runs ShowCategoryError with the fragment's view
 * model.
 */
package app.editTask.callbacks

import co.quarira.mobilemanagebac.events.editing.task.ui.EditTaskFragment
import drataRex.ShowCategoryError

class EditTaskSaveAction(
    private val fragment: EditTaskFragment
) : () -> Unit {
    override fun invoke() {
        run(ShowCategoryError(fragment.viewModel))
    }
}
