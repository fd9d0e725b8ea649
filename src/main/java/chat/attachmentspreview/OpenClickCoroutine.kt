/*
 * Downloads a file attachment through the view model and looks up its display name from the
 * returned URI. It then sends an OpenFileEvent with both. When the download yields no URI, the
 * name lookup is skipped and both fields are null.
 */
package chat.attachmentspreview

import co.quarira.mobilemanagebac.chat.attachmentsPreview.ui.AttachmentPreviewItem
import co.quarira.mobilemanagebac.chat.attachmentsPreview.viewModel.AttachmentsPreviewViewModel
import kotlinx.coroutines.CoroutineScope

class OpenClickCoroutine(
    val viewModel: AttachmentsPreviewViewModel,
    val file: AttachmentPreviewItem.File,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val uri = viewModel.downloadAttachment(file)
        val fileName = uri?.let { viewModel.contentHelper.queryDisplayName(it) }
        viewModel.sendEvent(OpenFileEvent(uri, fileName))
    }
}
