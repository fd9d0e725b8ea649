package app.ui.theme

import androidx.compose.ui.unit.dp

/**
 * Plain floats with no unit; callers decide whether they mean dp.
 */
object Dimens {
    val hairlineWidth = 1f
    val smallSpace = 8f
    val mediumSpace = 12f
    val largeSpace = 16f

    /** Elevation of flat bordered surfaces: none, the border alone sets them apart. */
    val surfaceElevation = 0.dp
}
