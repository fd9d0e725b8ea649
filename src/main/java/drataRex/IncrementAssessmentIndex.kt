/*
 * Run as a no-argument function, this stores in the view model a state whose assessment points are
 * one higher.
 */
package drataRex

import co.quarira.mobilemanagebac.events.editing.task.viewModel.EditTaskViewModel

internal class IncrementAssessmentIndex(private val viewModel: EditTaskViewModel) : () -> Unit {

    override fun invoke(): Unit = viewModel.run {
        setState(
            state.copy(
                assessmentUiState = getAssessmentUiState().run {
                    // No upper bound is applied here, while the decrement clamps at zero.
                    copy(points = points + 1)
                }
            )
        )
    }

}
