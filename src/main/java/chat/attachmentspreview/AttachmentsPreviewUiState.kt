/*
 * UI state for the attachments preview: current position, title and preview items, with defaults
 * of zero, empty and none.
 */
package chat.attachmentspreview

import app.base.UiState
import co.quarira.mobilemanagebac.chat.attachmentsPreview.ui.AttachmentPreviewItem

data class AttachmentsPreviewUiState(
    val position: Int = 0,
    val title: String = "",
    val items: List<AttachmentPreviewItem> = emptyList()
) : UiState
