package extension

import androidx.recyclerview.widget.RecyclerView
import app.ui.base.GridSpacingDecoration

/** Removes every item decoration this list holds. */
fun RecyclerView.clearItemDecorations() {
    // Always removes index 0, since each removal shifts the remaining decorations down; the loop
    // ends when none are left.
    while (itemDecorationCount > 0) {
        removeItemDecorationAt(0)
    }
}

/**
 * Replaces the list's item decorations with [spacing] px of grid spacing between [spanCount]
 * columns; [includeEdge] pads the outer edges too and [doubleTopEdge] doubles the space above the
 * first row.
 */
fun configureGrid(
    recyclerView: RecyclerView,
    doubleTopEdge: Boolean,
    spanCount: Int,
    spacing: Int,
    includeEdge: Boolean,
) {
    // Clearing first means repeated calls replace the spacing instead of stacking it.
    recyclerView.clearItemDecorations()
    recyclerView.addItemDecoration(GridSpacingDecoration(spanCount, spacing, includeEdge, doubleTopEdge))
}
