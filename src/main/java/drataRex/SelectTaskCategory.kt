/*
 * Records the chosen task category and clears its error message, while a coroutine in the view
 * model's scope loads task-specific grade scales for the category's id.
 */
package drataRex

import co.quarira.mobilemanagebac.events.editing.task.data.entity.TaskCategoriesItem
import co.quarira.mobilemanagebac.events.editing.task.viewModel.EditTaskViewModel
import kotlinx.coroutines.launch

class SelectTaskCategory(val viewModel: EditTaskViewModel, val category: TaskCategoriesItem) : () -> Unit {
    override fun invoke() {
        val categoryId = category.id
        viewModel.scope.launch {
            viewModel.getTaskSpecificGradeScales(categoryId)
        }
        viewModel.setState {
            copy(
                chosenCategory = category,
                errorCategory = "",
            )
        }
    }
}
