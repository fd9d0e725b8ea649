/*
 * Handles a background color pick: it hides the color picker, sends a script that sets the editor
 * background, and stores the color it sent in state.
 */
package app.editor

import zalnoto.events.InsertScriptEvent
import zalnoto.viewmodel.ZalnoToViewModel

internal class BackgroundColorSelectedAdapter(
    private val receiver: ZalnoToViewModel
) : Function1<String, Unit> {
    override fun invoke(selectedColor: String) {
        receiver.updateState(receiver.getState().copy(colorPickerVisible = false))
        // Picking the current background color again resets it to the default
        val color = if (receiver.getState().backgroundColor == selectedColor) "#FFFFFF" else selectedColor
        receiver.sendEvent(InsertScriptEvent("editor.colors.background(\"$color\");"))
        receiver.updateState(receiver.getState().copy(backgroundColor = color))
    }
}
