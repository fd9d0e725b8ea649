/*
 * Lays out one settings row with an icon, a label that takes the spare width, and a switch whose
 * state the caller holds.
 */
package toggles

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

/**
 * One switch row: an icon, its label and a switch that reports every change through
 * [onCheckedChange].
 */
@Composable
fun ToggleSwitch(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    icon: Painter,
    label: String
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // No content description: the label beside the icon names the row.
        Icon(painter = icon, contentDescription = null)
        Text(text = label, modifier = Modifier.weight(1f).padding(horizontal = 8.dp))
        // The switch only shows checked; it moves once the caller passes the new value back.
        Switch(checked = checked, onCheckedChange = onCheckedChange)
    }
}
