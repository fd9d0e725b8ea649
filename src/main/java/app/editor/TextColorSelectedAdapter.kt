/*
 * Handles a text color pick: it hides the color picker, sends a script that sets the editor text
 * color, and stores the color it sent in state.
 */
package app.editor

import zalnoto.events.InsertScriptEvent
import zalnoto.viewmodel.ZalnoToViewModel

internal class TextColorSelectedAdapter(
    private val receiver: ZalnoToViewModel
) : Function1<String, Unit> {
    override fun invoke(selectedColor: String) {
        receiver.updateState(receiver.getState().copy(colorPickerVisible = false))
        // Picking the current text color again resets it to the default
        val color = if (receiver.getState().textColor == selectedColor) "#414141" else selectedColor
        receiver.sendEvent(InsertScriptEvent("editor.colors.text(\"$color\");"))
        receiver.updateState(receiver.getState().copy(textColor = color))
    }
}
