package app.ui.components

import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable

/**
 * The design system's on/off toggle: a switch showing [checked] that reports each flip to
 * [onCheckedChange].
 */
@Composable
fun ToggleFaria(checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    // Stateless: the switch moves only when the caller passes the new value back as checked.
    Switch(checked = checked, onCheckedChange = onCheckedChange)
}
