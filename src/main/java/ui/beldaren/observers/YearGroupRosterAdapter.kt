/*
 * Paging adapter that binds year group entities into roster cards. Each row's click goes through a
 * DispatchingClickListener of the roster-item kind back to onItemClick, and RosterDiffCallback
 * lets paging diff items by yearGroupId and by equality. Archive timestamps are parsed by the
 * supplied formatter, then rendered with the shared UI date format.
 */
package ui.beldaren.observers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RosterItemBinding
import app.ui2.DateFormats
import app.ui2.TimeZoneParser
import app.util.extension.loadIcon
import co.quarira.mobilemanagebac.R
import yeargroup.YearGroupEntity

class YearGroupRosterAdapter(
    val onItemClick: (YearGroupEntity) -> Unit,
    private val dateFormatter: TimeZoneParser,
) : PagingDataAdapter<YearGroupEntity, YearGroupRosterAdapter.RosterViewHolder>(RosterDiffCallback) {

    override fun onBindViewHolder(holder: RosterViewHolder, position: Int) {

        // getItem returns null for a position whose item is not loaded yet, such as a placeholder;
        // nothing is bound to that row then.
        getItem(position)?.let { item ->
            holder.binding.apply {
                val context = root.context

                root.setOnClickListener(
                    DispatchingClickListener(
                        DispatchingClickListener.KIND_YEARGROUP_ROSTER_ITEM_CLICK, this@YearGroupRosterAdapter, item
                    )
                )

                cardTitle.text = item.name
                cardIcon.loadIcon(item.icon, null)
                // Visibilities are reset on every bind because holders are reused; otherwise a
                // recycled row could keep the archived label of an earlier item.
                cardSubtitle.visibility = View.VISIBLE
                tvArchived.visibility = View.GONE
                cardSubtitleIcon.visibility = View.GONE
                tags.visibility = View.GONE

                cardSubtitle.text =
                    "${item.studentsCount} ${context.getString(R.string.students)}"

                cardAction.visibility = View.GONE
                cardMenuAction.visibility = View.GONE
                // A null locked value hides the lock, just as false does.
                cardMenuLock.visibility = if (item.locked == true) View.VISIBLE else View.GONE

                // The archived label appears only when archivedAt is set; its text is the
                // archived_on string, a space, then the parsed time formatted by uiDateFormatter.
                item.archivedAt?.let {
                    tvArchived.visibility = View.VISIBLE
                    tvArchived.setTextColor(ContextCompat.getColor(context, R.color.red_600))
                    tvArchived.text = context.getString(R.string.archived_on) + " " +
                            DateFormats.uiDateFormatter.format(dateFormatter.parseDateTime(it))
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RosterViewHolder(RosterItemBinding.inflate(LayoutInflater.from(parent.context), parent))

    object RosterDiffCallback : DiffUtil.ItemCallback<YearGroupEntity>() {

        // An item with the same yearGroupId but changed fields counts as the same row and is
        // rebound rather than replaced.
        override fun areItemsTheSame(
            oldItem: YearGroupEntity,
            newItem: YearGroupEntity
        ) = oldItem.yearGroupId == newItem.yearGroupId

        override fun areContentsTheSame(
            oldItem: YearGroupEntity,
            newItem: YearGroupEntity
        ) = oldItem == newItem
    }

    inner class RosterViewHolder(val binding: RosterItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
