/*
 * Sets the `turnitin` flag in the edit-deadline state. Enabling it also forces coursework
 * submission on, and disabling it leaves submission as it was.
 */
package deadline.edit.events

import co.quarira.mobilemanagebac.events.editing.deadline.viewModel.EditDeadlineUiState
import co.quarira.mobilemanagebac.events.editing.deadline.viewModel.EditDeadlineViewModel

class ApplyFlagOrDefault(
    private val model: EditDeadlineViewModel,
    private val value: Boolean
) : () -> Unit {
    override fun invoke() {
        // Enabling Turnitin also enables submissions
        val courseworkSubmissionChecked = if (value) {
            true
        } else {
            // With value false, submission keeps its current choice. For example, submission=true
            // with value=false gives turnitin=false and submission=true.
            model.state.courseworkSubmissionChecked
        }
        model.setState(
            model.state.copy(
                turnitin = value,
                courseworkSubmissionChecked = courseworkSubmissionChecked
            )
        )
    }
}
