/*
 * Holds a chart's axis and grid settings as an immutable value. Its hand-written equality, hashing
 * and text cover every constructor property plus the fixed showGridLabel flag.
 */
package app.chart2

import androidx.compose.ui.graphics.Color

class AxisConfig(
    val showAxes: Boolean,
    val showGridLines: Boolean,
    val axisStroke: Float,
    val minLabelCount: Int,
    val axisColor: Color,
    val gridColor: Color
) {

    /**
     * This is not a constructor parameter, so it is true on every instance, yet it still takes
     * part in equals, hashCode and toString.
     */
    val showGridLabel: Boolean = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AxisConfig) return false
        if (showAxes != other.showAxes) return false
        if (showGridLines != other.showGridLines) return false
        if (showGridLabel != other.showGridLabel) return false
        // Float.compareTo treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // Float.hashCode below.
        if (axisStroke.compareTo(other.axisStroke) != 0) return false
        if (minLabelCount != other.minLabelCount) return false
        if (axisColor != other.axisColor) return false
        if (gridColor != other.gridColor) return false
        return true
    }

    override fun hashCode(): Int {
        // Fields are folded in the same order as in equals with multiplier 31, so equal configs
        // hash equally.
        var result = if (showAxes) 1 else 0
        result = 31 * result + (if (showGridLines) 1 else 0)
        result = 31 * result + (if (showGridLabel) 1 else 0)
        result = 31 * result + axisStroke.hashCode()
        result = 31 * result + minLabelCount
        result = 31 * result + axisColor.hashCode()
        result = 31 * result + gridColor.hashCode()
        return result
    }

    override fun toString(): String {
        return "AxisConfig(showAxes=$showAxes, showGridLines=$showGridLines, showGridLabel=$showGridLabel, axisStroke=$axisStroke, minLabelCount=$minLabelCount, axisColor=$axisColor, gridColor=$gridColor)"
    }

}
