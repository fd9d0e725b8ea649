package app.renvotec.ui2

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

/**
 * Рисует содержимое и, если [visible], закрашивает всю его область кистью [brush].
 */
private class DrawWithContentOverlay(
    private val visible: Boolean,
    private val brush: Brush
) : Function1<ContentDrawScope, Unit> {
    override operator fun invoke(drawScope: ContentDrawScope) {
        // Content is drawn first so the overlay painted next covers it instead of sitting behind
        // it.
        drawScope.drawContent()
        if (visible) {
            // The rectangle spans the full content size, so the brush covers the whole area.
            drawScope.drawRect(brush, size = drawScope.size)
        }
    }
}
