/*
 * Suspend action that sends the view model a ZalnoToDataAction. Its data is built from the current
 * notes editor content, in FULL editor mode, titled with the localized details string. The state
 * itself is not changed here.
 */
package drataRex

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.events.editing.task.viewModel.EditTaskViewModel
import rte.EditorMode
import kotlinx.coroutines.CoroutineScope

internal class EditNotesCoroutine(private val viewModel: EditTaskViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(callerScope: CoroutineScope) {
        viewModel.run {
            viewModel.sendEvent(
                ZalnoToDataAction(
                    data = rteManager.buildZalnoToInputData(
                        state.notesRte,
                        EditorMode.FULL,
                        resourceManager.getString(R.string.details)
                    )
                )
            )
        }
    }

}
