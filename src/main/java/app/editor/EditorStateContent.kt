/*
 * Unpacks an editor state into richTextEditor's positional arguments, adding the view model's
 * visible flag and both callback sets.
 */
package app.editor

import androidx.compose.runtime.Composable
import co.quarira.rte.editor.ui.ZalnoToActivity
import zalnoto.state.EditorState

@Composable
internal fun EditorStateContent(
    state: EditorState,
    activity: ZalnoToActivity,
    callbacks: EditorCallbacks,
    handlers: EditorJsCallbacks,
) {
    // The positional order must match richTextEditor's parameters; swapping two fields of the same
    // type would still compile.
    richTextEditor(
        state.content,
        state.bold,
        state.italic,
        state.underline,
        state.link,
        state.strike,
        state.list,
        state.color,
        state.align,
        activity.editorViewModel.visible.value,
        state.selectionText,
        state.linkText,
        state.linkUrl,
        state.textColor,
        state.backgroundColor,
        state.colorPickerVisible,
        callbacks,
        handlers,
    )
}
