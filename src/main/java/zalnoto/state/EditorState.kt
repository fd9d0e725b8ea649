package zalnoto.state

import app.base.UiState

/**
 * What the rich-text editor screen shows: the formatting at the selection, the colours, the open
 * dialogs and menus, and whether an upload runs.
 */
data class EditorState(
    val title: String = "",
    val content: String = "",
    val toolbarMode: List<String> = emptyList(),
    val bold: Boolean = false,
    val italic: Boolean = false,
    val underline: Boolean = false,
    val strike: Boolean = false,
    val link: Boolean = false,
    val list: Boolean = false,
    val color: Boolean = false,
    val align: Boolean = false,
    val fontSize: Boolean = false,
    val selectionText: String = "",
    val linkText: String = "",
    val linkUrl: String = "",
    val embedLink: String = "",
    val textColor: String = "",
    val backgroundColor: String = "",
    val colorPickerVisible: Boolean = false,
    val isUploading: Boolean = false,
    val isFullscreen: Boolean = false,
    val showAttachMenu: Boolean = false,
    val showLinkDialog: Boolean = false,
    val showUpdateLinkDialog: Boolean = false,
    val showVideoDialog: Boolean = false,
    val showEmbedDialog: Boolean = false,
) : UiState {
    /**
     * A new EditorState has an empty toolbarMode rather than DEFAULT_TOOLBAR, so the full toolbar
     * has to be set explicitly. Every flag starts false and every text starts empty.
     */
    companion object {
        /** The toolbar of the full editor. */
        val DEFAULT_TOOLBAR = listOf(
            "bold", "italic", "underline", "strikeThrough", "formatOL", "formatUL",
            "textColor", "backgroundColor", "align", "insertLink", "insertFile", "insertTable",
        )
    }
}
