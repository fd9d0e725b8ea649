/*
 * Draws a small filled dot on top of a piece of content. Section stacks its content in a Box and
 * then adds a Divider at the given alignment, so the dot overlaps the content's edge or corner.
 * Divider paints a circle sized by the chosen SectionSize, inside a see-through circular border.
 */
package app.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.theme.LocalThemeColors

@Composable
fun Section(
    modifier: Modifier = Modifier,
    size: SectionSize = SectionSize.BIG,
    color: Color = LocalThemeColors.current.dividerColor,
    alignment: Alignment = Alignment.BottomEnd,
    content: @Composable () -> Unit
) {
    // Divider is emitted after content, so it is drawn above it.
    Box(modifier = modifier) {
        content()
        Divider(
            modifier = Modifier.align(alignment),
            color = color,
            size = size
        )
    }
}

@Composable
fun Divider(
    modifier: Modifier = Modifier,
    color: Color = LocalThemeColors.current.dividerColor,
    size: SectionSize = SectionSize.NORMAL
) {
    Canvas(
        modifier = modifier
            .size(size.dotSize)
            .border(size.borderWidth, Color.Transparent, CircleShape)
    ) {
        // With no radius given, drawCircle uses half the canvas's smaller side, so the dot fills
        // the dotSize box.
        drawCircle(color = color)
    }
}
