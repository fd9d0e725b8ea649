/*
 * Click action for an uploaded file that launches removeUploadedFile in the view model's coroutine
 * scope.
 */
package app.editevent

import co.quarira.mobilemanagebac.data.entity.FileAsset
import co.quarira.mobilemanagebac.events.editing.event.viewModel.EditEventViewModel
import kotlinx.coroutines.launch

internal class UploadedFileClickAction(val asset: FileAsset, val receiver: EditEventViewModel) : Function0<Unit> {
    override fun invoke() {
        // Assets without an id are ignored, because removeUploadedFile asserts the id is non-null.
        if(asset.id != null) {
            receiver.scope.launch {
                receiver.removeUploadedFile(
                    asset
                )
            }
        }
    }
}
