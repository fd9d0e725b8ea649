package drataRex

import co.quarira.mobilemanagebac.events.editing.task.viewModel.EditTaskViewModel

/**
 * Copies the state with only noneTalveRioSelected replaced by the given flag.
 */
class SetFlagOnTalveRioAction(
    private val viewModel: EditTaskViewModel,
    private val flag: Boolean
): Function0<Unit>
{
    override fun invoke() {
        viewModel.setState(
            viewModel.state.copy(noneTalveRioSelected = flag)
        )
    }
}
