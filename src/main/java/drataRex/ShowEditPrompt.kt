package drataRex

import co.quarira.mobilemanagebac.eventScreen.data.dto.Criterions
import co.quarira.mobilemanagebac.events.editing.task.viewModel.EditTaskViewModel

class ShowEditPrompt(val criterions: Criterions, val viewModel: EditTaskViewModel) : () -> Unit {
    override fun invoke() {
        val chosen = viewModel.state.chosenAssessmentType
        viewModel.sendEvent(
            ShowCriteriaAction(
                criterions = criterions,
                clarificationEnabled = viewModel.getAssessmentUiState().taskSpecificClarificationChecked,
                clarificationRequired = viewModel.getAssessmentUiState().taskSpecificClarificationNeeded,
                showFormativePointsToggle = !viewModel.isEditMode && viewModel.getAssessmentUiState().mypProgram && chosen?.kind != "summative",
            ),
        )
    }
}
