/*
 * Judges identity and contents both by equals, so an edited page counts as a removal plus an
 * insertion, not a change.
 */
package scan.list2

import androidx.recyclerview.widget.DiffUtil
import scan.model.ScanPage

class ScannedItemDiffCallback : DiffUtil.ItemCallback<ScanPage>() {
    override fun areItemsTheSame(oldItem: ScanPage, newItem: ScanPage): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: ScanPage, newItem: ScanPage): Boolean {
        return oldItem == newItem
    }
}
