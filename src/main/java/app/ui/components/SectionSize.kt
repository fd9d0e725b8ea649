package app.ui.components

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Size of the round indicator dot drawn by [Divider] and [Section], and of its ring. */
enum class SectionSize(val dotSize: Dp, val borderWidth: Dp) {
    /**
     * The ring is 2/12 of the dot here and 1.5/8 at NORMAL.
     */
    BIG(12.dp, 2.dp),
    NORMAL(8.dp, 1.5.dp)
}
