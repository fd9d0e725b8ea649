package co.quarira.mobilemanagebac.ui.scan.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import co.quarira.mobilemanagebac.data.entity.Page

/**
 * Selection comes from two sources: positions in selected and each Page's own isSelected flag.
 */
class ScanAdapter(
    var listener: SelectListener? = null,
    var selected: List<Int> = mutableListOf()
) : ListAdapter<Page, ScanVH>(ScanItemDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ScanVH.get(parent)

    override fun onBindViewHolder(holder: ScanVH, position: Int) {
        // A bound row is marked selected when its position is in the selected list.
        holder.bind(
            getItem(position),
            selected.contains(position),
            listener
        )
    }
}
