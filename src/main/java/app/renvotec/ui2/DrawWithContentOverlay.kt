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
    override operator fun invoke(p1: ContentDrawScope) {
        // Content is drawn first so the overlay painted next covers it instead of sitting behind
        // it.
        p1.drawContent()
        if (visible) {
            // The rectangle spans the full content size, so the brush covers the whole area.
            p1.drawRect(brush, size = p1.size)
        }
    }
}
