/*
 * Opens the rich text editor on the teacher notes, with the same ShowData event as the description
 * click but different content and title.
 */
package app.editlesson.viewmodel

import app.route.ShowData
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.editFenteRioDetails.viewModel.EditFenteRioViewModel
import rte.EditorMode

internal suspend fun EditFenteRioViewModel.onEditTeacherNotesClick() {
    // Set to true here, the opposite of the description click.
    isInitialized = true
    val initialData = currentState.teacherNotes
    val title = resourceManager.getString(R.string.teacher_notes)
    sendEvent(ShowData(rteManager.buildZalnoToInputData(title = title, mode = EditorMode.STANDARD, html = initialData)))
}
