/*
 * On click, dismisses the category dialog and then runs SelectTaskCategory with the fragment's
 * view model.
 */
package app.editTask.callbacks

import app.fragment.inject.ComposeDialogFragment
import co.quarira.mobilemanagebac.events.editing.task.data.entity.TaskCategoriesItem
import co.quarira.mobilemanagebac.events.editing.task.ui.EditTaskFragment
import drataRex.SelectTaskCategory

class TaskCategorySelectHandler(
    private val dialog: ComposeDialogFragment,
    private val fragment: EditTaskFragment
) : (TaskCategoriesItem) -> Unit {
    override fun invoke(it: TaskCategoriesItem) {
        dialog.dismiss()
        // The category passed in by the row, it, is the one selected, so a single handler serves
        // every row.
        run(SelectTaskCategory(fragment.viewModel, it))
    }
}
