/*
 * Holds the edit-task view model and forwards a suspending getUnits call to it.
 */
package drataRex

import co.quarira.mobilemanagebac.events.editing.task.viewModel.EditTaskViewModel

class GetUnitsContinuation(private val viewModel: EditTaskViewModel) {

    suspend fun getUnits() {
        viewModel.getUnits()
    }
}
