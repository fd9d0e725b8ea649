package com.pspdfkit.internal.annotations.shapes.helpers

import android.graphics.PointF
import com.pspdfkit.internal.utilities.MathUtils
import kotlin.math.pow

/**
 * Helper class that erases geometry of annotation or point in annotations editing.
 */
internal object EraserHelper {
    /**
     * Finds lines to split or to delete using the given erased points and current eraser size.
     *
     * @param lines [List] of points of lines it will find the intersection with.
     * @param lineWidth The width of the lines in the [lines].
     * @param eraserRadius The radius of the eraser.
     * @param erasedPoints The positions of the erased points.
     * @return Returns a [List] of erased lines.
     */
    @JvmStatic
    fun eraseLines(
        lines: List<List<PointF>>,
        lineWidth: Float,
        eraserRadius: Float,
        vararg erasedPoints: PointF
    ): List<List<PointF>> {
        // Get a squared radius.
        val squaredRadius = (lineWidth / 2 + eraserRadius).toDouble().pow(2.0).toFloat()

        // Capacity is only a hint: splitting can yield more lines than the input, and fully erased
        // lines yield none.
        val newLines: MutableList<List<PointF>> = ArrayList(lines.size)
        val shouldSplit: MutableList<Int> = ArrayList()
        for (line in lines) {
            // Reused across lines; indices are added in ascending order, which the split loop
            // below relies on.
            shouldSplit.clear()
            // Check every line if erased points touch or not. If yes we need to split line.
            for (i in line.indices) {
                val linePoint = line[i]
                for (point in erasedPoints) {
                    if (MathUtils.getDistanceBetweenPointsSqr(
                            linePoint.x,
                            linePoint.y,
                            point.x,
                            point.y
                        ) < squaredRadius
                    ) {
                        // One hit is enough to erase this point, so the remaining eraser points
                        // are skipped.
                        shouldSplit.add(i)
                        break
                    }
                }
            }
            if (shouldSplit.isEmpty()) {
                // Nothing to split, or delete. So add whole line to new line list.
                newLines.add(line)
                continue
            }
            // Split line between points.
            var startPoint = 0
            for (endPoint in shouldSplit) {
                // Adjacent erased indices give an empty range, which is skipped. For erased
                // indices 2 and 3 on a 6-point line, the kept parts are 0..1 and 4..5.
                if (endPoint - startPoint > 0) {
                    // subList is a view backed by the original line, not a copy.
                    newLines.add(line.subList(startPoint, endPoint))
                }
                startPoint = endPoint + 1
            }
            // If the last point was erased, startPoint equals line.size and nothing is added.
            if (startPoint < line.size) {
                // Last part of current line.
                newLines.add(line.subList(startPoint, line.size))
            }
        }

        return newLines
    }
}
