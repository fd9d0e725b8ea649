/*
 * Draws a line along the bottom edge and one along the left edge of the draw area. It runs as a
 * drawBehind callback, so the lines sit under the canvas content, and it reads the style's fields
 * on every draw.
 */
package lorvoTra.render

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.chart2.AxisConfig

class BackgroundGridDrawer(private val chartStyle: AxisConfig) : (DrawScope) -> Unit{
    override fun invoke(drawScope: DrawScope) {
        drawScope.run {
            // Nothing is drawn when axes are off. Both lines use gridColor, not axisColor.
            if (chartStyle.showAxes) {
                // Bottom edge, drawn across the full width at y equal to the area height.
                drawLine(
                    color = chartStyle.gridColor,
                    start = Offset(0f, size.height),
                    end = Offset(size.width, size.height),
                    strokeWidth = chartStyle.axisStroke
                )
                // Left edge, drawn from the top of the area down to its bottom.
                drawLine(
                    color = chartStyle.gridColor,
                    start = Offset(0f, 0f),
                    end = Offset(0f, size.height),
                    strokeWidth = chartStyle.axisStroke
                )
            }
        }
    }

}
