/*
 * Sets coursework submission in the edit-deadline state. Turning submission off also clears
 * `turnitin`, so this handler never leaves `turnitin` on while switching submission off.
 */
package deadline.edit.events

import co.quarira.mobilemanagebac.events.editing.deadline.viewModel.EditDeadlineUiState
import co.quarira.mobilemanagebac.events.editing.deadline.viewModel.EditDeadlineViewModel

class ApplyFlagWithCheck(
    private val model: EditDeadlineViewModel,
    private val value: Boolean
) : () -> Unit {
    override fun invoke() {
        // Turnitin keeps its value only while submissions stay enabled
        val turnitin = if (value) {
            // Turning submission on keeps whatever `turnitin` already was rather than enabling it.
            model.state.turnitin
        } else {
            false
        }
        model.setState(
            model.state.copy(
                courseworkSubmissionChecked = value,
                turnitin = turnitin
            )
        )
    }
}
