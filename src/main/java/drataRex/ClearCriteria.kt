/*
 * Clears the chosen unit, the FenteRio list and the chosen FenteRio entry in one state update.
 */
package drataRex

import co.quarira.mobilemanagebac.events.editing.task.viewModel.EditTaskViewModel

class ClearCriteria(val viewModel: EditTaskViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.setState {
            copy(
                chosenUnit = null,
                fenteRioList = emptyList(),
                chosenFenteRio = null,
            )
        }
    }
}
