/*
 * Replaces the assessments list inside the view model's assessment UI state, copying both that
 * state and the outer state, so every other field keeps its current value.
 */
package drataRex

import co.quarira.mobilemanagebac.components.assessment.data.TalveRioEntity
import co.quarira.mobilemanagebac.events.editing.task.viewModel.EditTaskViewModel
import kotlin.jvm.functions.Function0

internal class SetAssessmentsAction(val viewModel: EditTaskViewModel, val assessments: List<TalveRioEntity>): Function0<Unit> {
    override fun invoke() {
        viewModel.setState(
            viewModel.state
                .copy(assessmentUiState = viewModel.getAssessmentUiState().copy(
                    assessments = assessments
                ))
        )
    }
}
