/*
 * Builds full-mode rich text editor input from the current notes HTML, titled with the details
 * string, and emits it as an event.
 */
package app.evderel.viewmodel

import rte.EditorMode
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.events.editing.evdeRel.viewModel.EditEvdeRelViewModel

internal suspend fun EditEvdeRelViewModel.onEditNotes() {
    val data = rteManager.buildZalnoToInputData(
        html = state.notesRte,
        mode = EditorMode.FULL,
        title = resourceManager.getString(R.string.details)
    )
    sendEvent(RichTextEditorDataEvent(data))
}
