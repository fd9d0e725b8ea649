/*
 * Computes per-item offsets that space grid columns evenly, optionally adding outer edges, from
 * each item's span column and adapter position.
 */
package app.ui.base

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.quarira.mobilemanagebac.R

class GridSpacingDecoration(
    private val spanCount: Int = 1,
    private val spacing: Int? = null,
    private val includeEdge: Boolean = false,
    private val doubleTopEdge: Boolean = false
): RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val actualSpacing = spacing ?: parent.context.resources.getDimension(R.dimen.padding_in_section).toInt()

        val column = (view.layoutParams as? GridLayoutManager.LayoutParams)?.spanIndex ?: 0

        if (includeEdge) {
            // With spanCount 3 and spacing 30, columns get left/right 30/10, 20/20, 10/30, so
            // every gap sums to 30 and outer edges stay 30; spanCount must not be zero.
            outRect.left = actualSpacing - column * actualSpacing / spanCount
            outRect.right = (column + 1) * actualSpacing / spanCount

            if (position < spanCount) {
                outRect.top = if (doubleTopEdge) actualSpacing * 2 else actualSpacing
            }
            outRect.bottom = actualSpacing
        } else {
            // Without edges the same case gives 0/20, 10/10, 20/0, keeping inner gaps at 30 and
            // outer edges flush.
            outRect.left = column * actualSpacing / spanCount
            outRect.right = actualSpacing - (column + 1) * actualSpacing / spanCount
            if (position >= spanCount) {
                outRect.top = actualSpacing
            }
        }
    }
}
