package co.quarira.mobilemanagebac.chat.attachmentsPreview.viewModel

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import app.base.BaseViewModelCompose
import app.chat.repository.DirectUploadsRepository
import app.network.DownloadFileCoroutine
import app.network.DownloadFileManager
import app.network.UriFileHelper
import app.ui2.ResourceHelper
import chat.attachmentspreview.AttachmentsPreviewUiState
import co.quarira.mobilemanagebac.chat.attachmentsPreview.ui.AttachmentPreviewItem
import co.quarira.mobilemanagebac.chat.chat.ui.ChatItem
import secure.prefs.SecurePrefs

/**
 * Pages through the images or files handed over under "KEY_ITEMS", starting at "KEY_POSITION";
 * files are downloaded through the system download manager.
 */
class AttachmentsPreviewViewModel(
    savedStateHandle: SavedStateHandle,
    private val downloadFileManager: DownloadFileManager,
    private val directUploadsRepository: DirectUploadsRepository,
    private val mbSharedPreferences: SecurePrefs,
    private val resourceManager: ResourceHelper,
    val contentHelper: UriFileHelper,
) : BaseViewModelCompose<AttachmentsPreviewUiState>(initialState(savedStateHandle)) {

    /** Shows page [position]; its item's name becomes the title. */
    fun onPageSelected(position: Int) {
        updateState { copy(position = position, title = items.getOrNull(position)?.name.orEmpty()) }
    }

    /** Downloads [item] under its own name; null when the download failed. */
    suspend fun downloadAttachment(item: AttachmentPreviewItem): Uri? =
        DownloadFileCoroutine(item.url, downloadFileManager, item.name).downloadFile()

    private companion object {

        fun initialState(savedStateHandle: SavedStateHandle): AttachmentsPreviewUiState {
            val items = savedStateHandle.get<ArrayList<Any>>("KEY_ITEMS").orEmpty().mapNotNull { item ->
                when (item) {
                    is ChatItem.Message.Attachment.Image -> AttachmentPreviewItem.Image(item.name, item.url)
                    is ChatItem.Message.Attachment.File -> AttachmentPreviewItem.File(item.name, item.url, item.size)
                    else -> null
                }
            }
            // A position outside the list (e.g. -1 for an unmatched photo) starts at the first page.
            val position = savedStateHandle.get<Int>("KEY_POSITION")?.takeIf { it in items.indices } ?: 0
            return AttachmentsPreviewUiState(position, items.getOrNull(position)?.name.orEmpty(), items)
        }
    }
}
