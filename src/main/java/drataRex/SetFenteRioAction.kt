/*
 * Stores the item given at construction as chosenFenteRio, overwriting any earlier choice;
 * ClearPhaseYearAction is the path that sets it back to null.
 */
package drataRex

import co.quarira.mobilemanagebac.events.editing.task.viewModel.EditTaskViewModel
import co.quarira.mobilemanagebac.allaLio.allaLioPage.data.dto.FenteRioItem

class SetFenteRioAction(
    private val viewModel: EditTaskViewModel,
    private val item: FenteRioItem
): Function0<Unit> {
    override fun invoke() {
        viewModel.setState(
            viewModel.state.copy(chosenFenteRio = item)
        )
    }
}
