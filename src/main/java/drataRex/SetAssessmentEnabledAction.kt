/*
 * Writes the enabled value into assessmentEnabled of the assessment UI state; nested copy calls
 * keep all other state fields as they were.
 */
package drataRex

import co.quarira.mobilemanagebac.events.editing.task.viewModel.EditTaskViewModel

class SetAssessmentEnabledAction(
    private val viewModel: EditTaskViewModel,
    private val enabled: Boolean
): Function0<Unit> {
    override fun invoke() {
        viewModel.setState(
            viewModel.state.copy(
                assessmentUiState = viewModel.getAssessmentUiState().copy(
                    assessmentEnabled = enabled
                )
            )
        )
    }
}
