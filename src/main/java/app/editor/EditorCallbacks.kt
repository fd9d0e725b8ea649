package app.editor

import android.webkit.WebView
import zalnoto.menu.InsertMenuItem

/**
 * The actions the rich-text editor's screen hands to its views: page, toolbar, dialog and colour
 * picker callbacks.
 */
class EditorCallbacks(
    val webViewReadyCallback: (WebView) -> Unit,
    val onPageLoaded: () -> Unit,
    val onOpenPanelCallback: () -> Unit,
    val onDoneCallback: () -> Unit,
    val onClose: () -> Unit,
    val onInsertMenuActionCallback: (InsertMenuItem) -> Unit,
    val onDismissAttachPanel: () -> Unit,
    val onInsertLinkCallback: (String) -> Unit,
    val onUpdateLinkDialog: (String) -> Unit,
    val dismissInsertLinkDialog: () -> Unit,
    val dismissUpdateLinkDialog: () -> Unit,
    val embedVideoCallback: (String) -> Unit,
    val dismissEmbedVideoCallback: () -> Unit,
    val insertIFrameLinkCallback: (String) -> Unit,
    val dismissInsertIFrameCallback: () -> Unit,
    val onEditorFocusActionCallback: () -> Unit,
    val textColorSelectedAdapter: (String) -> Unit,
    val backgroundColorSelectedAdapter: (String) -> Unit,
    val onPageError: () -> Unit = {},
    val onTextChanged: (String) -> Unit = {},
    val onLinkClick: (String) -> Unit = {},
    val onEmbedClick: (String) -> Unit = {},
    val text: () -> Unit = onClose,
)
