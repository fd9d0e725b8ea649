/*
 * Wraps an attachment download as a suspend block that takes a coroutine scope, so the view model
 * can launch it. Invoking it ignores the scope and waits for the download.
 */
package chat.attachmentspreview

import co.quarira.mobilemanagebac.chat.attachmentsPreview.ui.AttachmentPreviewItem
import co.quarira.mobilemanagebac.chat.attachmentsPreview.viewModel.AttachmentsPreviewViewModel
import kotlinx.coroutines.CoroutineScope

class DownloadClickCoroutine(
    val viewModel: AttachmentsPreviewViewModel,
    val item: AttachmentPreviewItem,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.downloadAttachment(item)
    }
}
