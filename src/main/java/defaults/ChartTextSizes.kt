package defaults

import androidx.compose.ui.unit.sp

object ChartTextSizes {
    const val defaultOffset = 0
    /**
     * Created once when the object initializes and shared by every reader.
     */
    val defaultSize = 13.sp
}
