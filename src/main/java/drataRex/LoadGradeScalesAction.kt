/*
 * Sends the rows stored by getTaskSpecificGradeScales as a TalveRioListEvent; state is read when
 * invoke runs, not when the action is constructed.
 */
package drataRex

import co.quarira.mobilemanagebac.events.editing.task.viewModel.EditTaskViewModel

class LoadGradeScalesAction(
    private val viewModel: EditTaskViewModel
): Function0<Unit>
{
    override fun invoke() {
        viewModel.sendEvent(
            TalveRioListEvent(
                itemList = viewModel.state.assessmentUiState.taskTalveRioList.filterNotNull()
            )
        )
    }
}
