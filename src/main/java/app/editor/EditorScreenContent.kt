/*
 * Reads the activity view model's current editor state and renders it inside EditorTheme through
 * EditorStateContent with the given callbacks.
 */
package app.editor

import androidx.compose.runtime.Composable
import co.quarira.rte.editor.ui.ZalnoToActivity
import zalnoto.theme.EditorTheme

@Composable
internal fun EditorScreenContent(
    activity: ZalnoToActivity,
    callbacks: EditorCallbacks,
    handlers: EditorJsCallbacks,
) {
    val viewState = activity.editorViewModel.getState()
    EditorTheme {
        EditorStateContent(viewState, activity, callbacks, handlers)
    }
}
