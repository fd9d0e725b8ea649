/*
 * Sends a ShowCriteriaAction event for one criterion, carrying the task-specific clarification
 * checked and needed flags from the assessment state.
 */
package drataRex

import co.quarira.mobilemanagebac.eventScreen.data.dto.Criterions
import co.quarira.mobilemanagebac.events.editing.task.viewModel.EditTaskViewModel

class ShowEditPrompt(val criterions: Criterions, val viewModel: EditTaskViewModel) : () -> Unit {
    override fun invoke() {
        val chosen = viewModel.state.chosenAssessmentType
        // The last flag is true only for a new task with mypProgram set whose chosen type's kind
        // is not "summative"; no chosen type also counts as not summative.
        viewModel.sendEvent(
            ShowCriteriaAction(
                criterions,
                viewModel.getAssessmentUiState().taskSpecificClarificationChecked,
                viewModel.getAssessmentUiState().taskSpecificClarificationNeeded,
                !viewModel.isEditMode && viewModel.getAssessmentUiState().mypProgram && chosen?.kind != "summative",
            ),
        )
    }
}
