package drataRex

import co.quarira.mobilemanagebac.events.editing.data.OpeningDateEntity
import co.quarira.mobilemanagebac.events.editing.task.viewModel.EditTaskViewModel
import kotlin.jvm.functions.Function0

/**
 * Sets selectedOpeningDate in a copy of the current state, leaving the other fields unchanged.
 */
internal class SetOpeningDateAction(val viewModel: EditTaskViewModel, val openingDate: OpeningDateEntity): Function0<Unit> {
    override fun invoke() {
        viewModel.setState(
            viewModel.state.copy(
                chosenOpeningDate = openingDate,
            )
        )
    }
}
