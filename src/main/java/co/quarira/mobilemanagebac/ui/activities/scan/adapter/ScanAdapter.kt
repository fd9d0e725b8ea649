package co.quarira.mobilemanagebac.ui.activities.scan.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import co.quarira.mobilemanagebac.data.entity.Page

class ScanAdapter(
    var listener: SelectListener? = null,
    var selected: MutableList<Int> = mutableListOf()
) : ListAdapter<Page, ScanVH>(ScanItemDiffCallback()) {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScanVH {

        return ScanVH.get(parent)
    }

    /**
     * Selection is stored by position, so a selected index points to a different Page after items
     * move.
     */
    override fun onBindViewHolder(holder: ScanVH, position: Int) {
        val isSected = selected.contains(position)
        holder.bind(getItem(position),isSected,listener)

    }

}
