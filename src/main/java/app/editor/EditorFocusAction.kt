/*
 * When the soft keyboard is showing, this clears isFocused. If the page has not reported loading,
 * it also sends a LoadEditorEvent with the editor URL and the input content.
 */
package app.editor

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import co.quarira.rte.editor.ui.ZalnoToActivity
import zalnoto.events.LoadEditorEvent

class EditorFocusAction(private val activity: ZalnoToActivity) : () -> Unit {
    override fun invoke() {
        val viewModel = activity.editorViewModel
        val keyboardVisible = KeyboardVisibilityEvent.isKeyboardVisible(activity)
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
