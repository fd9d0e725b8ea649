package app.editor

import bridge.KeyboardVisibility
import co.quarira.rte.editor.ui.ZalnoToActivity
import events.LoadEditorEvent

/**
 * Runs on editor focus; acts only while the soft keyboard is shown.
 */
class EditorFocusAction(private val activity: ZalnoToActivity) : () -> Unit {
    override fun invoke() {
        val viewModel = activity.viewModel()
        val keyboardVisible = KeyboardVisibility.isShown(activity)
        if (keyboardVisible) {
            viewModel.isFocused.value = false
            // Reload the editor page if it never finished loading
            if (!viewModel.pageLoaded) {
                val inputData = viewModel.inputData
                val url = viewModel.editorUrl
                viewModel.send(LoadEditorEvent(url, inputData.content))
            }
        }
    }
}
