/*
 * Shows a paged list of classes as roster cards. Each card gets one action control chosen from the
 * entity's lock state and its actions, in priority order: a lock icon, a join button, a messages
 * button, a leave button, or an overflow menu. Clicks are not handled here; they are forwarded to
 * the ClassActionListener with the entity and, for the join, leave and menu callbacks, the row's
 * current adapter position. Paging compares items through ItemDiffCallback.
 */
package co.quarira.mobilemanagebac.roster.classes.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.roster.classes.ClassEntity
import app.ui.binding.RosterItemBinding
import app.ui2.DateFormats
import app.ui2.ShapeDrawables
import app.ui2.TimeZoneParser
import app.util.extension.loadIcon
import app.util.extension.pxToDp
import app.util.extension.setVisible
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.roster.domain.entity.ActionEntity
import co.quarira.mobilemanagebac.roster.domain.entity.ActionEntity.ActionType.JOIN
import co.quarira.mobilemanagebac.roster.domain.entity.ActionEntity.ActionType.LEAVE
import co.quarira.mobilemanagebac.roster.domain.entity.ActionEntity.ActionType.MESSAGES

class MeldaRexAdapter(internal val actionListener: ClassActionListener, val canLeave: Boolean, val dateFormatter: TimeZoneParser) : PagingDataAdapter<ClassEntity, MeldaRexAdapter.ClassViewHolder>(ItemDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClassViewHolder {
        val binding = RosterItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return ClassViewHolder(binding)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ClassViewHolder, position: Int) {
        with(holder) {
            // getItem can return null for a row whose page is still loading; such a row is left as
            // it was last bound.
            getItem(position)?.let { markingPeriod ->
                with(binding) {

                    val context = root.context
                    val cornerRadius = pxToDp(context.resources.getDimension(R.dimen.radius_large)).toFloat()

                    cardTitle.text = markingPeriod.name
                    markingPeriod.icon?.let { cardIcon.loadIcon(it, null) }
                    // Holders are recycled, so every view that may be shown is reset first. Each
                    // branch below sets its own visibility again.
                    cardSubtitle.isVisible = false
                    tvArchived.isVisible = false
                    cardSubtitleIcon.isVisible = false
                    // Flagged rows show the progress bar in place of the action button.
                    setProgressVisible(markingPeriod.flagged)
                    tags.setVisible(markingPeriod.tags.isNotEmpty())
                    tags.setTags(markingPeriod.tags)
                    root.setOnClickListener { actionListener.onCardClick(markingPeriod) }
                    markingPeriod.archivedAt?.let { archivedDate ->
                        tvArchived.isVisible = true
                        tvArchived.setTextColor(ContextCompat.getColor(context, R.color.red_600))
                        // If parsing gives null, the label ends with just the archived text and a
                        // trailing space, because orEmpty turns the missing date into "".
                        val date = dateFormatter.parseDateTime(archivedDate)
                        tvArchived.text = "${context.getString(R.string.archived_on)} ${date?.let { DateFormats.uiDateFormatter.format(it) }.orEmpty()}"
                    }
                    // A null locked value counts as unlocked.
                    val isLocked = markingPeriod.locked == true

                    if (isLocked) {
                        cardAction.isVisible = false
                        cardMenuAction.isVisible = false
                        cardMenuLock.isVisible = true
                    } else {
                        // A JOIN action wins over all other actions, even when the list also holds
                        // LEAVE or MESSAGES.
                        val joinAction = markingPeriod.actions.firstOrNull { it.type == JOIN }
                        if (joinAction != null) {
                            cardMenuLock.isVisible = false
                            cardAction.isVisible = true
                            // bindingAdapterPosition is read when the click happens, not when the
                            // row is bound, so it follows later moves of the row.
                            cardAction.setOnClickListener { actionListener.onJoinClick(bindingAdapterPosition, markingPeriod) }
                            cardAction.background = ShapeDrawables.createCornerDrawable(context, ContextCompat.getColor(context, R.color.blue_600), allCornerRadius = cornerRadius)
                            cardAction.setTextColor(context.getColor(R.color.white))
                            cardMenuAction.isVisible = false
                            // The label comes from joinAction itself, wherever JOIN sits in
                            // the list.
                            cardAction.text = joinAction.name
                        } else {
                            // A messages button only appears when MESSAGES is the only action. For
                            // example, actions [MESSAGES, LEAVE] have size 2, so this is skipped
                            // and the leave or menu branch decides instead.
                            if (markingPeriod.actions.size == 1) {
                                val messageObserverAction: ActionEntity? = markingPeriod.actions.find { it.type == MESSAGES }

                                if (messageObserverAction != null) {
                                    // A MESSAGES action with a null or empty url hides both the
                                    // lock and the action button.
                                    if (!messageObserverAction.url.isNullOrEmpty()) {
                                        cardMenuLock.isVisible = false
                                        cardAction.isVisible = true
                                        cardAction.setOnClickListener { actionListener.onActionClick(markingPeriod, messageObserverAction.url ?: "") }
                                        cardAction.background = ShapeDrawables.createCornerDrawable(
                                            context,
                                            ContextCompat.getColor(context, R.color.white),
                                            ContextCompat.getColor(context, R.color.grey_300),
                                            1f,
                                            allCornerRadius = cornerRadius
                                        )
                                        cardAction.setTextColor(context.getColor(R.color.grey_600))
                                        cardMenuAction.isVisible = false
                                        // With exactly one action, first() is the MESSAGES action
                                        // found above.
                                        cardAction.text = markingPeriod.actions.first().name
                                    } else {
                                        cardMenuLock.isVisible = false
                                        cardAction.isVisible = false
                                    }
                                    // This returns from onBindViewHolder itself, since the
                                    // enclosing let and with blocks are inline, so the leave and
                                    // menu branches never run for this row.
                                    return
                                }
                            }
                            val hasLeaveAction = markingPeriod.actions.any { it.type == LEAVE }
                            // A LEAVE action is ignored when the adapter was built with canLeave
                            // false; the row then falls back to the overflow menu.
                            if (hasLeaveAction && canLeave) {
                                cardMenuLock.isVisible = false
                                cardAction.isVisible = true
                                cardAction.setOnClickListener { actionListener.onLeaveClick(bindingAdapterPosition, markingPeriod) }
                                cardAction.background = ShapeDrawables.createCornerDrawable(
                                    context,
                                    ContextCompat.getColor(context, R.color.white),
                                    ContextCompat.getColor(context, R.color.grey_300),
                                    1f,
                                    allCornerRadius = cornerRadius
                                )
                                cardAction.setTextColor(context.getColor(R.color.grey_600))
                                cardMenuAction.isVisible = false
                                // This first cannot fail, because hasLeaveAction already found a
                                // LEAVE entry.
                                cardAction.text = markingPeriod.actions.first { it.type == LEAVE }.name
                            } else {
                                // This is the fallback when the row is unlocked and has no JOIN
                                // action, no usable messages case and no allowed leave.
                                cardMenuLock.isVisible = false
                                cardAction.isVisible = false
                                cardMenuAction.isVisible = true
                                cardMenuAction.setOnClickListener { actionListener.onMenuClick(bindingAdapterPosition, markingPeriod) }
                            }
                        }
                    }
                }
            }
        }
    }

    class ClassViewHolder(val binding: RosterItemBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Also called on every bind, so a row that is no longer flagged gets its button back
         * unless a later branch hides it.
         */
        fun setProgressVisible(isFlagged: Boolean) {
            binding.progressBar.isVisible = isFlagged
            binding.cardAction.isVisible = !isFlagged
        }

        companion object {
            const val VIEW_TYPE = 0
        }
    }

    object ItemDiffCallback : DiffUtil.ItemCallback<ClassEntity>() {

        /**
         * Rows are matched by id, so a changed class keeps its row and is rebound in place.
         */
        override fun areItemsTheSame(oldItem: ClassEntity, newItem: ClassEntity): Boolean = oldItem.id == newItem.id

        /**
         * Uses ClassEntity equality; a row is rebound whenever any compared field differs.
         */
        override fun areContentsTheSame(oldItem: ClassEntity, newItem: ClassEntity): Boolean = oldItem == newItem
    }

    /**
     * Receives every card click. The position in the join, leave and menu callbacks is the row's
     * adapter position when it was clicked, and it can be used to update that row later.
     */
    interface ClassActionListener {
        fun onCardClick(entity: ClassEntity)
        fun onActionClick(entity: ClassEntity, url: String)
        fun onMenuClick(position: Int, entity: ClassEntity)
        fun onLeaveClick(position: Int, entity: ClassEntity)
        fun onJoinClick(position: Int, entity: ClassEntity)
    }
}
