/*
 * Passes every dialog flag, input state, page-error field, the callback set and the JS listener
 * straight through to dialogs, adding nothing of its own.
 */
package app.editor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import zalnoto.bridge.EditorJsBridge

@Composable
fun EditorContentComposable(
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
    // The arguments are positional, so their order must follow the dialogs signature; swapped
    // Booleans or Strings would still compile.
    dialogs(
        showLinkDialog,
        showEmbedDialog,
        showUpdateLinkDialog,
        linkText,
        showAttachMenu,
        showVideoDialog,
        embedLink,
        editorError,
        linkInput,
        embedInput,
        pageError,
        pageErrorTitle,
        dismissPageError,
        callbacks,
        jsListener,
    )
}
