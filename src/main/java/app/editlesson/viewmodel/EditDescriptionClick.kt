/*
 * Opens the rich text editor on the lesson description by sending a ShowData event built from the
 * current description and a localized title.
 */
package app.editlesson.viewmodel

import app.route.ShowData
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.editFenteRioDetails.viewModel.EditFenteRioViewModel
import rte.EditorMode

internal suspend fun EditFenteRioViewModel.onEditDescriptionClick() {
    // Set to false here, while the teacher-notes click sets it to true.
    isInitialized = false
    val initialData = currentState.description
    val title = resourceManager.getString(R.string.description_and_guidance)
    sendEvent(ShowData(rteManager.buildZalnoToInputData(title = title, mode = EditorMode.STANDARD, html = initialData)))
}
