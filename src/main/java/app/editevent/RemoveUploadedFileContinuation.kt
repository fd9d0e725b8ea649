/*
 * Deletes an uploaded file through studentRepository and, on success, removes it from the state's
 * asset list; a failure is sent as an ErrorMessage event.
 */
package app.editevent

import co.quarira.mobilemanagebac.data.entity.FileAsset
import co.quarira.mobilemanagebac.events.editing.event.viewModel.EditEventViewModel
import app.route.ErrorMessage

internal suspend fun EditEventViewModel.removeUploadedFile(file: FileAsset) {
    val id = file.id

    // A null id throws here.
    studentRepository.deleteSubmission(id!!).apply {
        doOnSuccess {
            val list = state.assets.toMutableList()
            list.remove(file)
            state = state.copy(assets = list)
        }

        doOnFailure { _, message -> sendEvent(ErrorMessage(message)) }
    }
}
