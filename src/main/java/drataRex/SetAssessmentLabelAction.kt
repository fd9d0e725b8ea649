/*
 * Replaces the assessment UI state's labelPart with labelPart.withChecked(flag), read at invoke
 * time, through nested copies so that nothing else in the task state changes.
 */
package drataRex

import co.quarira.mobilemanagebac.events.editing.task.viewModel.EditTaskViewModel

class SetAssessmentLabelAction(
    private val viewModel: EditTaskViewModel,
    private val flag: Boolean
): Function0<Unit> {
    override fun invoke() {
        val part = viewModel.getAssessmentUiState().labelPart
        viewModel.setState(
            viewModel.state.copy(
                assessmentUiState = viewModel.getAssessmentUiState().copy(
                    labelPart = part.withChecked(flag)
                )
            )
        )
    }
}
