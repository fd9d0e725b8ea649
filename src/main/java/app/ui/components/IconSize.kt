package app.ui.components

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Avatar sizes: the circle's diameter and the size of the initials drawn inside it.
 */
enum class IconSize(val size: Dp, val textSize: TextUnit) {
    /**
     * Initials are half the diameter here, but sp follows the user's font scale while dp does not.
     */
    TINY(20.dp, 10.sp),
    NORMAL(40.dp, 16.sp),
}

/**
 * Sizes of the online dot drawn on an avatar's corner.
 */
enum class BadgeSize(val size: Dp) {
    SMALL(10.dp),
}
