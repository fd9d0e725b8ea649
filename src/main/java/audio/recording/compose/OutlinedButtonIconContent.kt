/*
 * Wraps a drawable resource and a tint as a row-scoped composable that draws a 16 dp icon, so
 * button content can be built from constructor values.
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

internal class OutlinedButtonIconContent(
    private val tint: Color,
    @param:DrawableRes private val iconResId: Int,
    private val changed: Int
) {
    /**
     * As a RowScope extension, it can only be called inside a row's content lambda.
     */
    @Composable
    operator fun RowScope.invoke() {
        Icon(
            painter = painterResource(iconResId),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = tint
        )
    }
}
