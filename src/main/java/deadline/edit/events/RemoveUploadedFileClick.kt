/*
 * Deletes an uploaded file on the server, then drops it from the edit-deadline state's asset list.
 * The request runs in the view model's coroutine scope. Only a successful response changes the
 * list; a failure posts the server message as an error event.
 */
package deadline.edit.events

import app.route.ErrorMessage2
import co.quarira.mobilemanagebac.data.entity.FileAsset
import co.quarira.mobilemanagebac.events.editing.deadline.viewModel.EditDeadlineUiState
import co.quarira.mobilemanagebac.events.editing.deadline.viewModel.EditDeadlineViewModel
import kotlinx.coroutines.launch

class RemoveUploadedFileClick(
    private val asset: FileAsset,
    private val model: EditDeadlineViewModel
) : () -> Unit {
    override fun invoke() {
        // An asset without an id is ignored: no request is made and the list stays as it is.
        if (asset.id != null) {
            model.scope.launch {
                val request = model.submissionRepository.deleteSubmission(asset.id)
                request.doOnSuccess {
                    // State is re-read inside the callback, so edits made while the request was in
                    // flight are kept. `remove` drops only the first equal asset.
                    val assets = model.state.assets.toMutableList()
                    assets.remove(asset)
                    model.setState(
                        model.state.copy(
                            assets = assets
                        )
                    )
                }
                request.doOnFailure { _, message ->
                    model.sendEvent(ErrorMessage2(message))
                }
            }
        }
    }
}
