/*
 * Wraps an upcoming-item binding so the adapter reaches its views directly.
 */
package unit.list

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.UpcomingItemBinding

class UnitViewHolder(val binding: UpcomingItemBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val viewType = 0
    }
}
