package defaults

import co.quarira.rentenix.SizeUnits

object ChartTextSizes {
    const val defaultOffset = 0
    /**
     * Created once when the object initializes and shared by every reader.
     */
    val defaultSize = SizeUnits.fromInt(13)
}
