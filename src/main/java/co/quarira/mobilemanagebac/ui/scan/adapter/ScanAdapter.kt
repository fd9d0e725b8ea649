/*
 * Shows Pages through a diffing ListAdapter and marks the positions in selected as checked when
 * binding. A data observer remaps those positions on every move.
 */
package co.quarira.mobilemanagebac.ui.scan.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import co.quarira.mobilemanagebac.data.entity.Page

class ScanAdapter(
    var listener: SelectListener? = null,
    var selected: List<Int> = mutableListOf()
) : ListAdapter<Page, ScanVH>(ScanItemDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ScanVH.get(parent)

    override fun onBindViewHolder(holder: ScanVH, position: Int) {
        holder.bind(
            getItem(position),
            selected.contains(position),
            listener
        )
    }

    init {
        // Selected positions follow a moved item, so the selection stays on the same Page.
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                // Example: moving 1 to 3 turns selected [1, 2, 3, 0] into [3, 1, 2, 0], because
                // the moved item takes position 3 and items 2 and 3 each shift down by one.
                selected = selected.map {
                    when {
                        it == fromPosition -> toPosition
                        fromPosition < toPosition && it in fromPosition + 1..toPosition -> it - 1
                        fromPosition > toPosition && it in toPosition until fromPosition -> it + 1
                        else -> it
                    }
                }
            }
        })
    }
}
