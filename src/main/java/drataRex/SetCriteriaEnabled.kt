/*
 * Sets the checked flag of the assessment state's points part to the given value, copying the rest
 * of the assessment state unchanged.
 */
package drataRex

import co.quarira.mobilemanagebac.events.editing.task.viewModel.EditTaskViewModel

class SetCriteriaEnabled(val viewModel: EditTaskViewModel, val enabled: Boolean) : () -> Unit {
    override fun invoke() {
        val pointsPart = viewModel.getAssessmentUiState().pointsPart
        viewModel.setState {
            copy(
                assessmentUiState = viewModel.getAssessmentUiState().copy(
                    pointsPart = pointsPart.withChecked(enabled),
                ),
            )
        }
    }
}
