/*
 * Draws one circle twice on a DrawScope: first with the default fill style, then as a 2-pixel
 * outline in the supplied colour.
 */
package app.renvotec.ui2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

import r1.w_2

/**
 * Залитый круг с обводкой цвета [color] шириной 2.
 */
private class CanvasBorderDrawer(
    private val color: Color
) : Function1<DrawScope, Unit> {
    override operator fun invoke(p1: DrawScope) {
        // The fill comes first so that the outline drawn next sits on top of it.
        p1.drawCircle(w_2.d)
        p1.drawCircle(
            color = color,
            style = Stroke(2f)
        )
    }
}
