/*
 * Run as a no-argument function, this stores in the view model a state whose assessment points are
 * one lower.
 */
package drataRex

import co.quarira.mobilemanagebac.events.editing.task.viewModel.EditTaskViewModel

internal class DecrementAssessmentIndex(private val viewModel: EditTaskViewModel) : () -> Unit {

    override fun invoke(): Unit = viewModel.run {
        setState(
            state.copy(
                assessmentUiState = getAssessmentUiState().run {
                    // Clamped at zero, so a call at 0 points leaves points at 0 rather than going
                    // to -1.
                    copy(points = (points - 1).coerceAtLeast(0))
                }
            )
        )
    }

}
