package scan.list

import androidx.recyclerview.widget.DiffUtil
import scan.model.ScanPage

/**
 * Both checks use equals, so DiffUtil treats two pages as the same item only when they are equal.
 */
internal class ScanDiffCallback : DiffUtil.ItemCallback<ScanPage>() {
    override fun areItemsTheSame(oldItem: ScanPage, newItem: ScanPage): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: ScanPage, newItem: ScanPage): Boolean = oldItem == newItem
}
