/*
 * Stores the criteria checkbox value and sets the category error text in the same state update, so
 * both fields always change together.
 */
package drataRex

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.events.editing.task.viewModel.EditTaskViewModel

class SetCategoryErrorAction(
    private val viewModel: EditTaskViewModel,
    private val checked: Boolean
): Function0<Unit> {
    override fun invoke() {
        viewModel.setState(
            viewModel.state.copy(
                taskCategoryError = if (checked && viewModel.state.chosenCategory == null) {
                    viewModel.resourceManager.getString(R.string.please_select_task_category_first)
                } else "",
                assessmentUiState = viewModel.getAssessmentUiState().copy(
                    criteriaChecked = checked,
                )
            )
        )
    }
}
