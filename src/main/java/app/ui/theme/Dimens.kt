package app.ui.theme

/**
 * Plain floats with no unit; callers decide whether they mean dp.
 */
object Dimens {
    val hairlineWidth = 1f
    val smallSpace = 8f
    val mediumSpace = 12f
    val largeSpace = 16f
}
