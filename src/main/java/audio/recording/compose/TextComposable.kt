/*
 * Draws a 24 dp icon from a drawable resource, tinted with the given colour. The supplied text
 * string serves as its accessibility description.
 */
package audio.recording.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

internal class TextComposable(
    @param:DrawableRes private val textResId: Int,
    private val changed: Int,
    private val color: Color,
    private val text: String
) {
    @Composable
    operator fun invoke() {
        // Unlike the 16 dp button icons, screen readers announce this one, because
        // contentDescription is never null.
        Icon(
            painter = painterResource(textResId),
            contentDescription = text,
            modifier = Modifier.size(24.dp),
            tint = color
        )
    }
}
