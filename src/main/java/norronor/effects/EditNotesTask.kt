/*
 * Opens the rich text editor on the event's current notes, with the editor titled by the localized
 * notes string.
 */
package norronor.effects

import co.quarira.mobilemanagebac.R
import rte.EditorMode
import co.quarira.mobilemanagebac.events.editing.personal.viewModel.EditEventPersonalViewModel

internal class EditNotesTask(
    private val viewModel: EditEventPersonalViewModel
) {

    suspend operator fun invoke() {
        val notesRteData = viewModel.state.notesRte
        val editorData = viewModel.rteManager.buildZalnoToInputData(
            html = notesRteData,
            mode = EditorMode.STANDARD,
            title = viewModel.resourceManager.getString(R.string.notes)
        )
        // The editor's result is not handled here.
        viewModel.sendEvent(OpenRichTextEditorEffect(editorData))
    }
}
