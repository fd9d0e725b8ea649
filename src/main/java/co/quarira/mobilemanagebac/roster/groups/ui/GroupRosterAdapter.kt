/*
 * Binds paged GroupEntity rows to RosterItemBinding cards. Holders are recycled, so each bind
 * resets every optional view before setting it from the item, and builds fresh click listeners
 * from the item, the holder and this adapter. The row's progress state is read from item.selected
 * on every bind, so it follows the data rather than the holder. GroupDiffCallback matches rows by
 * id and rebinds them when the entities differ.
 */
package co.quarira.mobilemanagebac.roster.groups.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.roster.observers.GroupItemDeleteClickListener
import app.roster.observers.GroupItemPrimaryClickListener
import app.roster.observers.GroupItemSecondaryClickListener
import app.ui.binding.RosterItemBinding
import app.ui2.DateFormats
import app.ui2.TimeZoneParser
import app.util.extension.loadIcon
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.roster.domain.entity.ActionEntity.ActionType.JOIN
import co.quarira.mobilemanagebac.roster.domain.entity.ActionEntity.ActionType.LEAVE
import id.SharedClickListener
import roster.group.GroupEntity

/**
 * Paged list of group cards: the card opens the group, a join or leave action runs with the row's
 * progress shown, any other action is the primary button, and admins get a delete button.
 */
class GroupRosterAdapter(
    itemListener: GroupItemListener,
    private val localDateTimeParser: TimeZoneParser,
    private val isAdmin: Boolean,
) : PagingDataAdapter<GroupEntity, GroupRosterAdapter.GroupRosterViewHolder>(GroupDiffCallback) {

    /**
     * Public, so code that is handed this adapter can reach the row callbacks.
     */
    val listener: GroupItemListener = itemListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        GroupRosterViewHolder(RosterItemBinding.inflate(LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: GroupRosterViewHolder, position: Int) {
        // A null item, such as a not-yet-loaded placeholder, is not bound.
        val item = getItem(position) ?: return
        with(holder.binding) {
            val context = root.context
            root.setOnClickListener(SharedClickListener(1, this@GroupRosterAdapter, item))
            cardTitle.text = item.name
            cardIcon.loadIcon(item.icon, null)
            // Subtitle, its icon, tags and the archived line are reset here because a recycled
            // holder may still show another group's values.
            cardSubtitle.isVisible = true
            cardSubtitle.text = context.getString(R.string._members_s, item.membersCount)
            cardSubtitleIcon.isVisible = false
            tags.isVisible = false
            tvArchived.isVisible = false
            item.archivedAt?.let {
                tvArchived.isVisible = true
                tvArchived.setTextColor(ContextCompat.getColor(context, R.color.red_600))
                // If parseDateTime returns null, the date part becomes an empty string, so only
                // the label and a trailing space are shown.
                tvArchived.text = context.getString(R.string.archived_on) + " " +
                        localDateTimeParser.parseDateTime(it)?.let { date -> DateFormats.uiDateFormatter.format(date) }.orEmpty()
            }
            // Comparing with true treats a null locked the same as false.
            cardMenuLock.isVisible = item.locked == true
            val action = item.actions.firstOrNull()
            // Only the first action gets a button. It is hidden when there are no actions or when
            // locked is true; locked null with one action still shows it.
            cardAction.isVisible = action != null && item.locked != true
            cardAction.text = action?.name
            // JOIN and LEAVE go to the secondary listener. Any other type, including a missing
            // action, gets the primary listener, though with no action the button is already
            // hidden.
            cardAction.setOnClickListener(
                if (action?.type == JOIN || action?.type == LEAVE) GroupItemSecondaryClickListener(item, holder, this@GroupRosterAdapter)
                else GroupItemPrimaryClickListener(item, holder, this@GroupRosterAdapter)
            )
            // Only visibility depends on isAdmin; the delete listener is attached on every row.
            cardMenuAction.isVisible = isAdmin
            cardMenuAction.setOnClickListener(GroupItemDeleteClickListener(item, holder, this@GroupRosterAdapter))
            // Must come after the cardAction visibility is set above, or a running row would show
            // its button again.
            holder.setLoading(item.selected)
        }
    }

    /** One group card. */
    class GroupRosterViewHolder(val binding: RosterItemBinding) : RecyclerView.ViewHolder(binding.root) {

        /** While a row action runs its button gives way to the progress indicator. */
        fun setLoading(loading: Boolean) {
            binding.progressBar.isVisible = loading
            // Passing false does not bring the button back; onBindViewHolder sets its visibility
            // before calling this.
            if (loading) binding.cardAction.isVisible = false
        }
    }

    /** Row callbacks of the group roster. */
    interface GroupItemListener {
        fun onGroupClick(entity: GroupEntity)
        fun onPrimaryClick(position: Int, entity: GroupEntity)
        fun onSecondaryClick(position: Int, entity: GroupEntity)
        fun onDeleteClick(entity: GroupEntity)
    }

    object GroupDiffCallback : DiffUtil.ItemCallback<GroupEntity>() {
        override fun areItemsTheSame(oldItem: GroupEntity, newItem: GroupEntity) = oldItem.id == newItem.id

        /**
         * A row whose id stays the same but whose entity is not equal, for example after a join,
         * is rebound in place rather than removed and inserted.
         */
        override fun areContentsTheSame(oldItem: GroupEntity, newItem: GroupEntity) = oldItem == newItem
    }
}
