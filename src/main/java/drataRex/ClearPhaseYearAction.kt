package drataRex

import co.quarira.mobilemanagebac.events.editing.task.viewModel.EditTaskViewModel

/**
 * Resets the phase year and the lesson experience in one state update.
 */
class ClearPhaseYearAction(
    private val viewModel: EditTaskViewModel
): Function0<Unit>
{
    override fun invoke() {
        viewModel.setState(
            viewModel.state.copy(
                chosenPhaseYear = null,
                chosenFenteRio = null
            )
        )
    }
}
