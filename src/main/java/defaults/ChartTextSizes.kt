package defaults

import androidx.compose.ui.unit.sp

object ChartTextSizes {
    const val defaultOffset = 0
    /**
     * Created once when the object initializes and shared by every reader.
     */
    val defaultSize = 13.sp

    /** Size of the y-axis value labels drawn beside the chart. */
    val xAxisTextSize = 12.sp

    /** Size the y-axis labels are measured with to reserve their width. */
    val axisLabel = xAxisTextSize

    /** Size of the group labels drawn under the bars. */
    val labelFontSize = 12.sp
}
