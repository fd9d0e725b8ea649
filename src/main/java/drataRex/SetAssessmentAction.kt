package drataRex

import co.quarira.mobilemanagebac.events.editing.task.viewModel.EditTaskViewModel

class SetAssessmentAction(
    private val viewModel: EditTaskViewModel,
    private val flag: Boolean
): Function0<Unit> {
    override fun invoke() {
        // The current commentPart is read before the copy, so only its checked flag changes and
        // the other assessment parts stay as they are.
        val part = viewModel.assessmentUiState.commentPart
        viewModel.setState(
            viewModel.state.copy(
                assessmentUiState = viewModel.assessmentUiState.copy(
                    commentPart = part.let { AssessmentPart.withChecked(it, flag) }
                )
            )
        )
    }
}
