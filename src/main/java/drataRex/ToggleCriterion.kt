/*
 * Flips one criterion's enabled flag and passes the old and flipped entries with the current
 * criteria list to replaceItem, storing the result in the assessment state.
 */
package drataRex

import co.quarira.mobilemanagebac.eventScreen.data.dto.Criterions
import co.quarira.mobilemanagebac.events.editing.task.viewModel.EditTaskViewModel
import utils.replaceItem

class ToggleCriterion(val criterions: Criterions, val viewModel: EditTaskViewModel) : () -> Unit {
    override fun invoke() {
        // A null enabled counts as false, so it becomes true.
        val newCriterions = criterions.copy(enabled = !(criterions.enabled ?: false))
        val assessment = viewModel.getAssessmentUiState()
        val criteriaList = replaceItem(criterions, newCriterions, assessment.criteriaList)
        viewModel.setState {
            copy(
                assessmentUiState = assessment.copy(
                    criteriaList = criteriaList,
                ),
            )
        }
    }
}
