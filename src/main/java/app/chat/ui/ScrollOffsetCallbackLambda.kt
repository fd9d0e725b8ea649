package app.chat.ui

import androidx.compose.ui.layout.LayoutCoordinates

// Reports the height of the laid-out coordinates
class ScrollOffsetCallbackLambda(
    private val onOffsetChange: (Int) -> Unit
) : (LayoutCoordinates) -> Unit {
    override fun invoke(layoutInfo: LayoutCoordinates) {
        // Only the height is reported; the width and position are ignored.
        val height = layoutInfo.size.height
        onOffsetChange(height)
    }
}
