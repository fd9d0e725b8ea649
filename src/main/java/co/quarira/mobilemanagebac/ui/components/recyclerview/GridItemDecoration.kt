/*
 * Pads grid items with horizontal space on both sides and space below, and adds top space only to
 * the first row.
 */
package co.quarira.mobilemanagebac.ui.components.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridItemDecoration(private val space: Int, private val gridSize: Int, private val horizontalSpace: Int = space) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = horizontalSpace
        outRect.right = horizontalSpace
        outRect.bottom = space
        // With gridSize 3, positions 0–2 get top space. Later rows rely on the bottom space of the
        // row above, so the gap between rows stays at space rather than doubling.
        if ( parent.getChildLayoutPosition(view) < gridSize) { outRect.top = space } else { outRect.top = 0 }
    }
}
