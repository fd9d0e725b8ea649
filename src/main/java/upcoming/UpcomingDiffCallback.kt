/*
 * Tells the paging adapter how to match and compare rows. Two items count as the same row only
 * when the entities are equal. Their contents then match when allDay, start time, name and id all
 * agree.
 */
package upcoming

import androidx.recyclerview.widget.DiffUtil

import co.quarira.mobilemanagebac.allaLio.allaLioPage.data.UpcomingEntity

class UpcomingDiffCallback : DiffUtil.ItemCallback<UpcomingEntity>() {

    override fun areItemsTheSame(oldItem: UpcomingEntity, newItem: UpcomingEntity): Boolean =
        oldItem == newItem

    /**
     * Called only for pairs that areItemsTheSame accepted. The start times are compared with
     * compareTo, and a result of 0 counts as unchanged.
     */
    override fun areContentsTheSame(oldItem: UpcomingEntity, newItem: UpcomingEntity): Boolean =
        oldItem.allDay == newItem.allDay &&
                oldItem.startAtZoned.compareTo(newItem.startAtZoned) == 0 &&
                oldItem.name == newItem.name &&
                oldItem.id == newItem.id
}
