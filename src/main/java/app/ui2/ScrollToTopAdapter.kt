/*
 * Adapts a single scroll-to-top row into a RecyclerView. On attach, it wraps the
 * GridLayoutManager's existing span lookup so that this row spans every column. The row's view
 * type is its layout id, which lets the lookup find it, even inside nested ConcatAdapters.
 */
package app.ui2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RootViewBinding
import co.quarira.mobilemanagebac.R

class ScrollToTopAdapter : RecyclerView.Adapter<ScrollToTopAdapter.ScrollToTopViewHolder>() {

    /**
     * Non-null only between attach and detach.
     */
    var recyclerView: RecyclerView? = null
        private set

    override fun getItemViewType(position: Int): Int = R.layout.scroll_to_top_item

    override fun getItemCount(): Int = 1

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        val layoutManager = recyclerView.layoutManager
        // Only a grid gets a span lookup, and the layout manager must already be set when the
        // adapter attaches, or none is installed. Each attach wraps whatever lookup is current.
        if (layoutManager is GridLayoutManager) {
            layoutManager.spanSizeLookup = ScrollToTopSpanSizeLookup(
                recyclerView,
                layoutManager,
                layoutManager.spanSizeLookup
            )
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }
    /**
     * viewType is ignored because the only type is the scroll_to_top_item layout.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        @LayoutRes viewType: Int
    ): ScrollToTopViewHolder {
        val binding = RootViewBinding(
            LayoutInflater.from(parent.context).inflate(
                R.layout.scroll_to_top_item,
                parent,
                false
            )
        )
        return ScrollToTopViewHolder(binding)
    }

    /**
     * The row has no data, so binding does nothing.
     */
    override fun onBindViewHolder(holder: ScrollToTopViewHolder, position: Int) = Unit

    class ScrollToTopViewHolder(binding: RootViewBinding) : RecyclerView.ViewHolder(binding.root)

    private class ScrollToTopSpanSizeLookup(
        private val recyclerView: RecyclerView,
        private val layoutManager: RecyclerView.LayoutManager,
        private val delegate: GridLayoutManager.SpanSizeLookup?
    ) : GridLayoutManager.SpanSizeLookup() {

        override fun getSpanSize(position: Int): Int {
            return if (isScrollToTopRow(recyclerView.adapter, position)) {
                (layoutManager as GridLayoutManager).spanCount
            } else {
                // The delegate receives the same global position; with no delegate, other rows
                // take one column.
                delegate?.getSpanSize(position) ?: 1
            }
        }

        // Concatenated adapters may remap view types, so the row is looked up in its own adapter.
        private fun isScrollToTopRow(adapter: RecyclerView.Adapter<*>?, position: Int): Boolean {
            // Example: a ConcatAdapter holding a 10-item list and then this adapter, at position
            // 10. The first child fails 10 < 10, so offset drops to 0, and the second child
            // answers getItemViewType(0), giving the full span count. A position past every child
            // returns false.
            if (adapter !is ConcatAdapter) {
                return adapter?.getItemViewType(position) == R.layout.scroll_to_top_item
            }
            var offset = position
            for (child in adapter.adapters) {
                if (offset < child.itemCount) return isScrollToTopRow(child, offset)
                offset -= child.itemCount
            }
            return false
        }
    }
}
