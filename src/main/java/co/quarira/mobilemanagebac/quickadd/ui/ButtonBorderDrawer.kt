package co.quarira.mobilemanagebac.quickadd.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * Draw-behind action for the button label.
 * 
 * Draws a filled circle behind the label content
 * using the specified color.
 */
class ButtonBorderDrawer(
    private val color: Color,
) : (DrawScope) -> Unit {
    
    override fun invoke(drawBehind: DrawScope) {
        // The radius is half the shorter side, so the circle fits inside the bounds; a 40×20 area
        // gets radius 10.
        drawBehind.drawCircle(
            color = color,
            radius = drawBehind.size.minDimension / 2.0f,
        )
    }
}
