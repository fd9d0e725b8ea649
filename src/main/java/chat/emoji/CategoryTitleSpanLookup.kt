/*
 * Sets how many grid spans each emoji list row takes, judged by the adapter's view type at that
 * position.
 */
package chat.emoji

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.quarira.mobilemanagebac.R

internal class CategoryTitleSpanLookup(
    private val recyclerView: RecyclerView,
    private val manager: GridLayoutManager,
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        val recyclerViewAdapter = recyclerView.adapter
        val rvViewType: Int? = recyclerViewAdapter?.getItemViewType(position)
        // A category title fills the whole row and anything else takes one span. With spanCount 8,
        // a title takes 8 and each emoji 1. Without an adapter, every position gets 1.
        return if (rvViewType != null) {
            if (rvViewType == R.layout.emojis_category_title_item) manager.spanCount else 1
        } else {
            1
        }
    }
}
