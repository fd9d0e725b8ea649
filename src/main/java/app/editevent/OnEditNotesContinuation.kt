/*
 * Opens the notes editor by sending an EditorDataAction event that rteManager builds from the
 * state's notes HTML, in standard mode, with the localized notes title.
 */
package app.editevent

import co.quarira.mobilemanagebac.events.editing.event.viewModel.EditEventViewModel
import co.quarira.mobilemanagebac.R
import rte.EditorMode

internal suspend fun EditEventViewModel.onEditNotes() {
    sendEvent(
        EditorDataAction(
            rteManager.buildZalnoToInputData(
                html = state.notesRte,
                mode = EditorMode.STANDARD,
                title = resourceManager.getString(R.string.notes)
            )
        )
    )
}
