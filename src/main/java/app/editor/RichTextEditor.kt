/*
 * Builds the editor screen in Compose around a WebView that runs the editor page. Formatting
 * commands go to the page as script strings, sent as InsertScriptEvent through the editor view
 * model. The page reports back through EditorJsBridge, registered under EDITOR_JS_BRIDGE_NAME.
 * Dialog and menu visibility comes from the view model's state, while page-load errors live in
 * remembered local state set by the WebViewClient. richTextEditor passes dialogs a second
 * EditorCallbacks that wraps some callbacks, so confirming or dismissing a dialog also clears its
 * flag; the swatch, dropdown and attach menu helpers are reused by it.
 */
package app.editor

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.DropdownMenu
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import co.quarira.mobilemanagebac.R
import zalnoto.bridge.EditorJsBridge
import zalnoto.events.InsertScriptEvent
import zalnoto.menu.InsertMenuItem
import zalnoto.theme.EditorColors
import zalnoto.theme.EditorTypography

/** Name under which the editor page reaches [EditorJsBridge] on `window`. */
internal const val EDITOR_JS_BRIDGE_NAME = "editorBridge"

/** The colours the text and background pickers offer, as CSS hex values. */
internal val EDITOR_SWATCHES = listOf(
    "#414141", "#E53935", "#FB8C00", "#FDD835", "#43A047", "#1E88E5", "#8E24AA", "#FFFFFF",
)

/** The entries of the attach menu; [InsertMenuAction] tells them apart by their title. */
internal val EDITOR_INSERT_MENU = listOf(
    InsertMenuItem(R.string.attach_file, R.drawable.vector_attach_file),
    InsertMenuItem(R.string.take_photo, R.drawable.ic_select_camera_not_filled),
    InsertMenuItem(R.string.insert_from_gallery, R.drawable.ic_filetype_image),
    InsertMenuItem(R.string.scan_document, R.drawable.vector_scan_coursework),
    InsertMenuItem(R.string.link_video, R.drawable.ic_select_video),
    InsertMenuItem(R.string.insert_table, R.drawable.ic_filetype_spreadsheet),
    InsertMenuItem(R.string.embed_iframe, R.drawable.ic_filetype_code),
)

/**
 * The rich-text editor screen: a top bar with close and done, the editor page in a WebView wired to
 * [EditorJsBridge], a format bar showing the formatting at the selection, and (while [visible]) the
 * colour panel. Dialogs and the attach menu follow the view model's state.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
internal fun richTextEditor(
    content: String,
    bold: Boolean,
    italic: Boolean,
    underline: Boolean,
    link: Boolean,
    strike: Boolean,
    list: Boolean,
    color: Boolean,
    align: Boolean,
    visible: Boolean,
    selectionText: String,
    linkText: String,
    linkUrl: String,
    textColor: String,
    backgroundColor: String,
    colorPickerVisible: Boolean,
    callbacks: EditorCallbacks,
    handlers: EditorJsCallbacks,
) {
    // The view model is reached through the activity held by handlers, and its state is read again
    // on each recomposition.
    val viewModel = handlers.activity.editorViewModel
    val state = viewModel.getState()
    // This remember has no key, so linkInput takes linkText only on first composition; after that,
    // the link button sets it.
    val linkInput = remember { mutableStateOf(linkText) }
    val embedInput = remember { mutableStateOf("") }
    // An empty pageError means no main-frame error since the last page start. pageErrorDismissed
    // hides the error dialog without clearing the error, so the loading indicator stays hidden
    // too.
    val pageError = remember { mutableStateOf("") }
    val pageErrorDismissed = remember { mutableStateOf(false) }
    // runScript only sends the script text as an event; running it in the page is left to whatever
    // handles InsertScriptEvent.
    val runScript: (String) -> Unit = { viewModel.send(InsertScriptEvent(it)) }

    Column(Modifier.fillMaxSize().imePadding()) {
        // In full screen (toggled from the page) the editor page alone fills the screen.
        if (!state.isFullscreen) Row(
            Modifier.fillMaxWidth().padding(horizontal = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = callbacks.onClose) { EditorComposables.closeButton() }
            Text(
                state.title,
                Modifier.weight(1f),
                style = EditorTypography.current.title,
                maxLines = 1,
            )
            TextButton(onClick = callbacks.onDoneCallback) {
                Text(stringResource(R.string.done), color = EditorColors.current.accent)
            }
        }
        // While uploading, the progress bar sits between the top bar and the editor page.
        if (state.isUploading) LinearProgressIndicator(Modifier.fillMaxWidth())

        Box(Modifier.weight(1f).fillMaxWidth()) {
            // The factory runs when the view is created. Settings, the bridge and the client are
            // all set before webViewReadyCallback, so the receiver gets a fully configured
            // WebView.
            AndroidView(
                modifier = Modifier.fillMaxSize(),
                factory = { context ->
                    WebView(context).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                        )
                        // JavaScript is needed for the editor page and the bridge; DOM storage
                        // lets the page use localStorage.
                        settings.javaScriptEnabled = true
                        settings.domStorageEnabled = true
                        // Android exposes to the page only the methods of EditorJsBridge annotated
                        // with @JavascriptInterface, under window.editorBridge.
                        addJavascriptInterface(EditorJsBridge(handlers), EDITOR_JS_BRIDGE_NAME)
                        webViewClient = object : WebViewClient() {
                            // Each new load clears the error and the dismissed flag, so a retry
                            // starts clean and a new failure shows the dialog again.
                            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                                pageError.value = ""
                                pageErrorDismissed.value = false
                            }

                            // onPageFinished also fires after a failed load, so the pageError
                            // check keeps onPageLoaded from reporting an error page as loaded.
                            override fun onPageFinished(view: WebView, url: String?) {
                                if (pageError.value.isEmpty()) callbacks.onPageLoaded()
                            }

                            override fun onReceivedError(
                                view: WebView,
                                request: WebResourceRequest,
                                error: WebResourceError,
                            ) {
                                // Only a failed page counts; a missing image or script does not.
                                if (request.isForMainFrame) {
                                    // An error with a null or empty description still becomes
                                    // "error", so pageError is non-empty and the load counts as
                                    // failed.
                                    pageError.value = error.description?.toString().orEmpty().ifEmpty { "error" }
                                    callbacks.onPageError()
                                }
                            }
                        }
                        setOnFocusChangeListener { _, hasFocus ->
                            if (hasFocus) callbacks.onEditorFocusActionCallback()
                        }
                        callbacks.webViewReadyCallback(this)
                    }
                },
            )
            // The spinner shows only while there is no content, the page has not loaded and no
            // error has occurred; once an error arrives it gives way to the error dialog.
            if (content.isEmpty() && !viewModel.pageLoaded && pageError.value.isEmpty()) {
                EditorComposables.loadingIndicator()
            }
        }

        if (!state.isFullscreen) Row(
            Modifier.fillMaxWidth().padding(horizontal = 4.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Each button sends one editor command; whether it is highlighted comes from the
            // parameters describing the formatting at the selection.
            FormatButton("B", bold, Modifier, FontWeight.Bold) { runScript("editor.commands.bold();") }
            FormatButton("I", italic, Modifier) { runScript("editor.commands.italic();") }
            FormatButton("U", underline, Modifier, decoration = TextDecoration.Underline) {
                runScript("editor.commands.underline();")
            }
            FormatButton("S", strike, Modifier, decoration = TextDecoration.LineThrough) {
                runScript("editor.commands.strikeThrough();")
            }
            FormatButton("\u2022", list, Modifier) { runScript("editor.lists.format('UL');") }
            FormatButton("\u2261", align, Modifier) { runScript("editor.align.apply('center');") }
            // The page's selection is saved before a dialog opens. With no link at the selection,
            // the insert dialog opens prefilled with the selected text: selecting "docs" shows
            // "docs". With a link, the update dialog opens with its URL.
            FormatButton("\uD83D\uDD17", link, Modifier) {
                runScript("editor.selection.save();")
                linkInput.value = linkUrl.ifEmpty { selectionText }
                if (linkUrl.isBlank()) viewModel.updateState { copy(showLinkDialog = true) }
                else viewModel.updateState { copy(showUpdateLinkDialog = true, linkText = linkUrl) }
            }
            // Highlighted while the selection has a colour or the panel is open. A tap closes the
            // panel by clearing viewModel.visible, or otherwise asks for the panel to open.
            FormatButton("A", color || visible, Modifier) {
                if (visible) viewModel.visible.value = false else callbacks.onOpenPanelCallback()
            }
            // Highlighted while the attach menu is showing.
            FormatButton("+", state.showAttachMenu, Modifier) { handlers.onAttachClick() }
        }

        // In full screen the colour panel stays hidden even while visible is true.
        if (visible && !state.isFullscreen) {
            Column(Modifier.fillMaxWidth().padding(8.dp)) {
                SwatchRow(stringResource(R.string.text_color), textColor, callbacks.textColorSelectedAdapter)
                SwatchRow(stringResource(R.string.background_color), backgroundColor, callbacks.backgroundColorSelectedAdapter)
                // This dropdown sets only the text colour, and it marks a swatch by exact,
                // case-sensitive match, unlike SwatchRow: a textColor of "#e53935" is marked in
                // the row but not here.
                if (colorPickerVisible) {
                    dropdownMenu(
                        stringResource(R.string.text_color),
                        { viewModel.updateState { copy(colorPickerVisible = false) } },
                        EDITOR_SWATCHES.map { swatch ->
                            @Composable {
                                colorSwatch(swatch, swatch, { callbacks.textColorSelectedAdapter(swatch) }, swatch == textColor)
                            }
                        },
                    )
                }
            }
        }
    }

    // pageError.value.isNotEmpty() becomes editorError; the error dialog shows only while that
    // holds and pageErrorDismissed is false.
    dialogs(
        state.showLinkDialog,
        state.showEmbedDialog,
        state.showUpdateLinkDialog,
        state.linkText,
        state.showAttachMenu,
        state.showVideoDialog,
        state.embedLink,
        pageError.value.isNotEmpty(),
        linkInput,
        embedInput,
        pageError.value,
        stringResource(R.string.no_internet_connection),
        pageErrorDismissed.value,
        EditorCallbacks(
            webViewReadyCallback = callbacks.webViewReadyCallback,
            onPageLoaded = callbacks.onPageLoaded,
            onOpenPanelCallback = callbacks.onOpenPanelCallback,
            onDoneCallback = callbacks.onDoneCallback,
            onClose = callbacks.onClose,
            onInsertMenuActionCallback = callbacks.onInsertMenuActionCallback,
            onDismissAttachPanel = callbacks.onDismissAttachPanel,
            onInsertLinkCallback = callbacks.onInsertLinkCallback,
            // The confirm and dismiss actions clear the flags the dialogs are shown by, too.
            onUpdateLinkDialog = {
                callbacks.onUpdateLinkDialog(it)
                viewModel.updateState { copy(showUpdateLinkDialog = false) }
            },
            dismissInsertLinkDialog = callbacks.dismissInsertLinkDialog,
            dismissUpdateLinkDialog = callbacks.dismissUpdateLinkDialog,
            embedVideoCallback = callbacks.embedVideoCallback,
            dismissEmbedVideoCallback = callbacks.dismissEmbedVideoCallback,
            insertIFrameLinkCallback = {
                callbacks.insertIFrameLinkCallback(it)
                viewModel.updateState { copy(showEmbedDialog = false) }
            },
            dismissInsertIFrameCallback = {
                callbacks.dismissInsertIFrameCallback()
                viewModel.updateState { copy(showEmbedDialog = false) }
            },
            onEditorFocusActionCallback = callbacks.onEditorFocusActionCallback,
            textColorSelectedAdapter = callbacks.textColorSelectedAdapter,
            backgroundColorSelectedAdapter = callbacks.backgroundColorSelectedAdapter,
            // Retrying reloads the editor page; dismissing keeps the error from showing again.
            onPageError = {
                pageErrorDismissed.value = true
                handlers.activity.webView?.reload()
            },
            onTextChanged = callbacks.onTextChanged,
            onLinkClick = callbacks.onLinkClick,
            onEmbedClick = callbacks.onEmbedClick,
            text = { pageErrorDismissed.value = true },
        ),
        handlers,
    )
}

/** One toggle of the format bar, drawn in the accent colour while [active]. */
@Composable
private fun FormatButton(
    label: String,
    active: Boolean,
    modifier: Modifier,
    weight: FontWeight = FontWeight.Normal,
    decoration: TextDecoration = TextDecoration.None,
    onClick: () -> Unit,
) {
    // When inactive, Color.Unspecified leaves the colour to the text style.
    IconButton(onClick = onClick, modifier = modifier) {
        Text(
            label,
            fontWeight = weight,
            textDecoration = decoration,
            color = if (active) EditorColors.current.accent else Color.Unspecified,
            style = EditorTypography.current.button,
        )
    }
}

/** A labelled row of [EDITOR_SWATCHES]; the one equal to [selected] is marked. */
@Composable
private fun SwatchRow(label: String, selected: String, onSelect: (String) -> Unit) {
    Text(label, style = EditorTypography.current.label)
    Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Matching ignores case, so "#ffffff" marks the "#FFFFFF" swatch.
        EDITOR_SWATCHES.forEach { swatch ->
            colorSwatch(swatch, swatch, { onSelect(swatch) }, swatch.equals(selected, ignoreCase = true))
        }
    }
}

/**
 * Every dialog of the editor: insert link, update link, video link, embed iframe, the attach menu
 * and the page-load error (shown until dismissed or retried).
 */
@Composable
internal fun dialogs(
    showLinkDialog: Boolean,
    showEmbedDialog: Boolean,
    showUpdateLinkDialog: Boolean,
    linkText: String,
    showAttachMenu: Boolean,
    showVideoDialog: Boolean,
    embedLink: String,
    editorError: Boolean,
    linkInput: MutableState<String>,
    embedInput: MutableState<String>,
    pageError: String,
    pageErrorTitle: String,
    dismissPageError: Boolean,
    callbacks: EditorCallbacks,
    jsListener: EditorJsBridge.Listener,
) {
    // The insert and video dialogs share linkInput, so text left in one appears in the other.
    if (showLinkDialog) {
        Dialog(onDismissRequest = callbacks.dismissInsertLinkDialog) {
            DialogSurface {
                LinkFieldContent(
                    R.string.link_website, linkInput, R.string.url,
                    callbacks.dismissInsertLinkDialog, callbacks.onInsertLinkCallback, R.string.done,
                )
            }
        }
    }
    if (showUpdateLinkDialog) {
        // Keyed on linkText, so the field is seeded again each time the dialog receives a
        // different link.
        val updateInput = remember(linkText) { mutableStateOf(linkText) }
        Dialog(onDismissRequest = callbacks.dismissUpdateLinkDialog) {
            DialogSurface {
                LinkFieldContent(
                    R.string.link_website, updateInput, R.string.url,
                    callbacks.dismissUpdateLinkDialog, callbacks.onUpdateLinkDialog, R.string.done,
                )
            }
        }
    }
    if (showVideoDialog) {
        Dialog(onDismissRequest = callbacks.dismissEmbedVideoCallback) {
            DialogSurface {
                LinkFieldContent(
                    R.string.link_video, linkInput, R.string.video_url,
                    callbacks.dismissEmbedVideoCallback, callbacks.embedVideoCallback, R.string.done,
                )
            }
        }
    }
    if (showEmbedDialog) {
        // iframeInput is embedInput itself; its value is overwritten with embedLink only when
        // embedLink changes, so typed text survives other recompositions.
        val iframeInput = remember(embedLink) { embedInput.apply { value = embedLink } }
        Dialog(onDismissRequest = callbacks.dismissInsertIFrameCallback) {
            DialogSurface {
                LinkFieldContent(
                    R.string.embed_iframe, iframeInput, R.string.url,
                    callbacks.dismissInsertIFrameCallback, callbacks.insertIFrameLinkCallback, R.string.done,
                )
            }
        }
    }
    // Always called; attachMenu itself returns early while the menu is hidden.
    attachMenu(
        showAttachMenu,
        EDITOR_INSERT_MENU,
        callbacks.onInsertMenuActionCallback,
        callbacks.onDismissAttachPanel,
    )
    // Retry marks the error dismissed and reloads the page; onPageStarted then clears both flags,
    // so a new failure shows the dialog again.
    if (editorError && !dismissPageError) {
        AlertDialog(
            onDismissRequest = callbacks.text,
            title = { Text(pageErrorTitle, style = EditorTypography.current.title) },
            text = {
                Column {
                    EditorComposables.noInternetMessage()
                    Text(pageError, style = EditorTypography.current.body)
                }
            },
            confirmButton = { TextButton(onClick = callbacks.onPageError, content = EditorComposables.retryButton) },
            dismissButton = { TextButton(onClick = callbacks.text, content = EditorComposables.cancelButton) },
        )
    }
}

/** White rounded card the editor's dialogs sit on. */
@Composable
private fun DialogSurface(content: @Composable () -> Unit) {
    // Clipping before the background makes the white fill follow the rounded corners.
    Box(Modifier.clip(androidx.compose.foundation.shape.RoundedCornerShape(8.dp)).background(Color.White)) {
        content()
    }
}

/**
 * The attach menu as a bottom sheet; a picked entry first hides the sheet, then goes to [onClick].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun attachMenu(
    visible: Boolean,
    items: List<InsertMenuItem>,
    onClick: (InsertMenuItem) -> Unit,
    onDismiss: () -> Unit,
) {
    // Returning early drops the sheet state while hidden, so each opening starts with a fresh
    // sheet state.
    if (!visible) return
    val sheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()
    // Rebuilt only when onClick or sheetState changes, so recompositions keep the same handler.
    val onItem = remember(onClick, sheetState) { DialogResultHandler(scope, onClick, sheetState) }
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState) {
        Column(Modifier.fillMaxWidth().padding(bottom = 24.dp)) {
            items.forEach { item ->
                Row(
                    Modifier.fillMaxWidth().clickable { onItem(item) }.padding(horizontal = 24.dp, vertical = 14.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Image(painterResource(item.iconRes), contentDescription = null, Modifier.size(24.dp))
                    Spacer(Modifier.width(16.dp))
                    Text(stringResource(item.titleRes), style = EditorTypography.current.body)
                }
            }
        }
    }
}

/**
 * A round swatch of the CSS colour [text]; [label] is its accessibility label. A selected swatch
 * gets an accent ring.
 */
@Composable
internal fun colorSwatch(
    text: String,
    label: String,
    onClick: () -> Unit,
    selected: Boolean,
) {
    // parseColor throws for text it cannot read, such as "#12"; runCatching turns that into a
    // transparent fill instead of a crash.
    val fill = runCatching { Color(android.graphics.Color.parseColor(text)) }.getOrDefault(Color.Transparent)
    // A selected swatch gets a 3 dp accent ring, any other a 1 dp light grey one; the click label
    // comes from label.
    Box(
        Modifier
            .size(32.dp)
            .clip(CircleShape)
            .border(if (selected) 3.dp else 1.dp, if (selected) EditorColors.current.accent else Color.LightGray, CircleShape)
            .background(fill, CircleShape)
            .clickable(onClickLabel = label, onClick = onClick),
    )
}

/** An open dropdown headed by [label], one row a slot of [items]; tapping outside calls [onDismiss]. */
@Composable
internal fun dropdownMenu(
    label: String,
    onDismiss: () -> Unit,
    items: List<@Composable () -> Unit>,
) {
    // Always expanded: the caller shows the menu by calling this and hides it by not calling it.
    DropdownMenu(expanded = true, onDismissRequest = onDismiss) {
        Text(label, Modifier.padding(horizontal = 16.dp, vertical = 8.dp), style = EditorTypography.current.label)
        items.forEach { item ->
            Box(Modifier.padding(horizontal = 16.dp, vertical = 4.dp)) { item() }
        }
    }
}
