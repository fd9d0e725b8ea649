package app.ui.components

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Sizing presets for list items; avatarSize and padding are raw floats, textSize is already in sp.
 */
class ItemSize(
    val avatarSize: Float,
    val padding: Float,
    val textSize: TextUnit
) {
    /** Minimum height of a control of this size: the avatar size, in dp. */
    val height: Dp get() = avatarSize.dp

    companion object {
        val Large = ItemSize(
            avatarSize = 44f,
            padding = 17f,
            textSize = 17.sp
        )

        /**
         * Medium reuses Large's padding, so changing Large.padding also changes Medium.
         */
        val Medium = ItemSize(
            avatarSize = 36f,
            padding = Large.padding,
            textSize = 15.sp
        )

        val Small = ItemSize(
            avatarSize = 28f,
            padding = 15f,
            textSize = 15.sp
        )
    
        /** The size controls take when none is given. */
        val Default = Large
    }
}
