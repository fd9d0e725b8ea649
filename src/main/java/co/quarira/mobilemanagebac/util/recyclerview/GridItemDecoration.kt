/*
 * Spaces grid cells: horizontalSpace on left and right, space under every item, and space above
 * only the first row.
 */
package co.quarira.mobilemanagebac.util.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridItemDecoration(private val space: Int,
                         private val gridSize: Int,
                         private val horizontalSpace: Int = space) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        with (outRect) {
            left = horizontalSpace
            right = horizontalSpace
            bottom = space
        }
        // Positions below gridSize form the first row, so gridSize 3 pads the top of positions 0
        // to 2 only.
        parent.getChildLayoutPosition(view).takeIf { it < gridSize }?.let { outRect.top = space }
            ?: run { outRect.top = 0 }
    }
}
