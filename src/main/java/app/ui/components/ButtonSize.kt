package app.ui.components

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Box and icon sizes of an icon-only [IconButton]. */
enum class ButtonSize(val width: Dp, val height: Dp, val iconSize: Dp) {
    /**
     * Square 40dp box with a 20dp icon, leaving 10dp on each side.
     */
    MEDIUM(40.dp, 40.dp, 20.dp)
}
