/*
 * Holds the arguments for ErrorMapper.labeledCheckbox as a composable function object and forwards
 * them with the composer each time it is invoked.
 */
package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.graphics.painter.Painter

class TextFieldContent(
    private val changed: Int,
    private val color: Painter?,
    private val text: String,
    private val onCheckedChange: (Boolean) -> Unit,
    private val checked: Boolean
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, composerInt: Int) {
        // The composerInt passed in is ignored. Instead, the stored changed flags with the lowest
        // bit set go through updateChangedFlags.
        ErrorMapper.labeledCheckbox(updateChangedFlags(changed or 1), composer, color, text, onCheckedChange, checked)
    }
}
