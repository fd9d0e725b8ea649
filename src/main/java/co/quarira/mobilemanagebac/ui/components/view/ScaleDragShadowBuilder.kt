package co.quarira.mobilemanagebac.ui.components.view

import android.graphics.Canvas
import android.graphics.Point
import android.view.View

/**
 * Drag shadow that draws the dragged view enlarged by [scale], with the touch point at its centre,
 * so the picked-up item stands out above the list.
 */
class ScaleDragShadowBuilder(view: View, private val scale: Float = 1.2f) : View.DragShadowBuilder(view) {

    override fun onProvideShadowMetrics(outShadowSize: Point, outShadowTouchPoint: Point) {
        // Each side is at least one pixel, as a drag with a zero-sized shadow is refused; e.g.
        // width 100 at scale 1.2 gives 120.
        val width = (view.width * scale).toInt().coerceAtLeast(1)
        val height = (view.height * scale).toInt().coerceAtLeast(1)
        outShadowSize.set(width, height)
        outShadowTouchPoint.set(width / 2, height / 2)
    }

    override fun onDrawShadow(canvas: Canvas) {
        // Scaling first makes the view fill the enlarged size set in onProvideShadowMetrics.
        canvas.scale(scale, scale)
        view.draw(canvas)
    }
}
