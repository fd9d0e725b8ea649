/*
 * Stacks an optional header above a slot body. Both sit in a column clipped to rounded corners on
 * the theme's container background, and the body is handed on to SlotContent.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import app.ui.theme.LocalThemeColors

@Composable
fun ContentSlotLambda(
    cornerRadius: Dp,
    header: (@Composable () -> Unit)?,
    content: @Composable ColumnScope.() -> Unit
) {

    // Clip comes before background, so the fill is cut to the rounded shape rather than drawn
    // square.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(cornerRadius))
            .background(LocalThemeColors.current.containerBackground)
    ) {
        header?.invoke()
        SlotContent(content)
    }
}
