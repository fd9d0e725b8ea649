/*
 * Shows Pages as ScanVH rows through a ListAdapter diffed by ScanItemDiffCallback. selected holds
 * the positions of checked rows, and each bind passes the matching flag to the row. An observer
 * registered in init remaps those positions on every move notification.
 */
package co.quarira.mobilemanagebac.ui.activities.scan.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import co.quarira.mobilemanagebac.data.entity.Page

class ScanAdapter(
    var listener: SelectListener? = null,
    var selected: MutableList<Int> = mutableListOf()
) : ListAdapter<Page, ScanVH>(ScanItemDiffCallback()) {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScanVH {

        return ScanVH.get(parent)
    }

    /**
     * Selection is stored by position; the indexes are remapped whenever an item moves so each
     * one keeps pointing at the same Page.
     */
    override fun onBindViewHolder(holder: ScanVH, position: Int) {
        val isSected = selected.contains(position)
        holder.bind(getItem(position),isSected,listener)

    }

    init {
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                // Example: a move from 1 to 3 turns 1 into 3 and shifts 2 and 3 down to 1 and 2. A
                // move from 3 to 1 turns 3 into 1 and shifts 1 and 2 up to 2 and 3. itemCount is
                // not used.
                selected.replaceAll {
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
