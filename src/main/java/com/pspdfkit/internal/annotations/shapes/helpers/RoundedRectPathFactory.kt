package com.pspdfkit.internal.annotations.shapes.helpers

import android.graphics.Path
import android.graphics.RectF
import com.pspdfkit.internal.utilities.MathUtils

/**
 * Helper object for creating rounded rectangle paths.
 */
object RoundedRectPathFactory {

    /**
     * Creates a rectangle [Path] with optionally rounded corners.
     *
     * @param rect The rect of the area for which to create a [Path].
     * @param cornerRadiusX The x-axis radius of the ellipse used to round the corners of the
     * rectangle represented by the [Path].
     * @param cornerRadiusY The y-axis radius of the ellipse used to round the corners of the
     * rectangle represented by the [Path].
     * @param path An existing [Path] instance to use. If `null` a new [Path] will be created.
     * @return Instance of the given [path] or a new [Path] depending if it was `null` or not.
     */
    @JvmStatic
    fun createRoundedRectPath(
        rect: RectF,
        cornerRadiusX: Float,
        cornerRadiusY: Float,
        path: Path?
    ): Path {
        val left = rect.left
        val top = rect.top
        val right = rect.right
        val bottom = rect.bottom

        // Clamping to half the width and height keeps opposite corner arcs from overlapping. For a
        // 10-wide rect, a radius of 8 becomes 5.
        val cornerRadiusX = MathUtils.clamp(cornerRadiusX, 0f, (right - left) / 2f)
        val cornerRadiusY = MathUtils.clamp(cornerRadiusY, 0f, (bottom - top) / 2f)
        val path = path ?: Path()
        // Both radii zero gives a plain rectangle. One radius zero still takes the curved branch,
        // which then draws degenerate curves.
        if (cornerRadiusX == 0f && cornerRadiusY == 0f) {
            path.moveTo(left, bottom) // bottom left
            path.lineTo(left, top) // top left
            path.lineTo(right, top) // top right
            path.lineTo(right, bottom) // bottom right
            path.close()
        } else {
            // Corners are approximated with cubic Bezier curves whose control points are scaled
            // by 4/3 * (sqrt(2) - 1).
            val controlScale = 0.5522847498307933984022516322796f
            // Distance from the corner to each control point along the edge. For radius 10 this is
            // about 4.48.
            val pointXDiff = (1f - controlScale) * cornerRadiusX
            val pointYDiff = (1f - controlScale) * cornerRadiusY

            // The outline starts after the bottom-left arc and runs clockwise on screen: left
            // edge, top, right edge, bottom.
            path.moveTo(left + cornerRadiusX, bottom)
            path.cubicTo(left + pointXDiff, bottom, left, bottom - pointYDiff, left, bottom - cornerRadiusY) // bottom left

            path.lineTo(left, top + cornerRadiusY)
            path.cubicTo(
                left,
                top + pointYDiff,
                left + pointXDiff,
                top,
                left + cornerRadiusX,
                top
            ) // top left

            path.lineTo(right - cornerRadiusX, top)
            path.cubicTo(
                right - pointXDiff,
                top,
                right,
                top + pointYDiff,
                right,
                top + cornerRadiusY
            ) // top right

            path.lineTo(right, bottom - cornerRadiusY)
            path.cubicTo(
                right,
                bottom - pointYDiff,
                right - pointXDiff,
                bottom,
                right - cornerRadiusX,
                bottom
            ) // bottom right

            // Bottom edge back to the start point, so the outline closes without a gap.
            path.lineTo(left + cornerRadiusX, bottom)
            path.close()
        }
        return path
    }
}
