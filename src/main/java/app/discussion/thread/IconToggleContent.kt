/*
 * Wraps a TextRowWithIcon call as a composable lambda object.
 */
package app.discussion.thread

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter

/**
 * Captures an icon, a label and a checked flag with its change handler, and hands all four
 * unchanged to TextRowWithIcon.
 */
internal class IconToggleContent(
    private val painter: Painter,
    private val label: String,
    private val checked: Boolean,
    private val onCheckedChange: (Boolean) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TextRowWithIcon(
            painter = painter,
            label = label,
            checked = checked,
            onCheckedChange = onCheckedChange,
        )
    }
}
