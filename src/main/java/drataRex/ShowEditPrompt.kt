package drataRex

import co.quarira.mobilemanagebac.eventScreen.data.dto.Criterions
import co.quarira.mobilemanagebac.events.editing.task.viewModel.EditTaskViewModel

class ShowEditPrompt(val criterions: Criterions, val viewModel: EditTaskViewModel) : () -> Unit {
    override fun invoke() {
        val chosen = viewModel.state.chosenAssessmentType
        viewModel.sendEvent(
            ShowCriteriaAction(
                criterions = criterions,
                clarificationEnabled = viewModel.assessmentUiState.taskSpecificClarificationChecked,
                clarificationRequired = viewModel.assessmentUiState.taskSpecificClarificationNeeded,
                showFormativePointsToggle = !viewModel.isEditMode && viewModel.assessmentUiState.mypProgram && chosen?.kind != "summative",
            ),
        )
    }
}
