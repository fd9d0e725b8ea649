/*
 * Always clears the chosen category; the error text asking to select a task category first is set
 * only when the task-specific TalveRio option is checked, and is otherwise empty.
 */
package drataRex

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.events.editing.task.viewModel.EditTaskViewModel

class ShowCategoryError(val viewModel: EditTaskViewModel) : () -> Unit {
    override fun invoke() {
        val error = if (viewModel.getAssessmentUiState().taskSpecificTalveRioChecked) viewModel.resourceManager.getString(R.string.please_select_task_category_first) else ""
        viewModel.setState { copy(chosenCategory = null, errorCategory = error) }
    }
}
