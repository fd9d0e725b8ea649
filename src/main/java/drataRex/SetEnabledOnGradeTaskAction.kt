package drataRex

import co.quarira.mobilemanagebac.events.editing.task.viewModel.EditTaskViewModel

/**
 * Sets the grade flag in one state copy, so that enabling it and clearing the e-mail notification
 * always happen together.
 */
class SetEnabledOnGradeTaskAction(
    private val viewModel: EditTaskViewModel,
    private val enabled: Boolean
): Function0<Unit> {
    override fun invoke() {
        viewModel.setState(
            viewModel.state.copy(
                enabledOnGrade = enabled,
                // enabling turns the e-mail notification off, otherwise the current setting stays
                notifyViaEmail = if (enabled) false else viewModel.state.notifyViaEmail
            )
        )
    }
}
