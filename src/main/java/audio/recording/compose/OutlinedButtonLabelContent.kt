/*
 * Draws a 16 dp icon from a drawable resource with the given tint inside a row. Its body matches
 * OutlinedButtonIconContent line for line.
 */
package audio.recording.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

internal class OutlinedButtonLabelContent(
    private val tint: Color,
    @param:DrawableRes private val iconResId: Int,
    private val changed: Int
) {
    @Composable
    operator fun RowScope.invoke() {
        // A null contentDescription lets accessibility services skip this icon, so any spoken
        // label must come from surrounding content.
        Icon(
            painter = painterResource(iconResId),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = tint
        )
    }
}
