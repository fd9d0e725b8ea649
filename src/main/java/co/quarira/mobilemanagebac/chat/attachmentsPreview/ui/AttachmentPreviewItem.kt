package co.quarira.mobilemanagebac.chat.attachmentsPreview.ui

/**
 * One page of the attachments preview: an image shown in place, or a file offered for opening and
 * downloading.
 */
sealed class AttachmentPreviewItem {
    abstract val name: String
    abstract val url: String

    data class Image(override val name: String, override val url: String) : AttachmentPreviewItem()

    data class File(override val name: String, override val url: String, val size: String) : AttachmentPreviewItem()
}
