/*
 * Binds one upcoming calendar entry into its row. bind fills the date block, title, time text and
 * tags, sets the lesson and assessed markers, and routes taps through small listener classes to
 * ItemClickListener. An item is past if its end time, or its start time when there is no end, is
 * earlier than now in the zone from TimeZoneConfigurationManager. Holders are recycled, so bind
 * first hides the logo and resets the action button, then works out each view's state from the
 * entity again. The action lookups run in a fixed order, and the assessed badge appears only when
 * none of them showed a button.
 */
package upcoming

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.ui.attach.DialogClickListener
import app.ui.binding.UpcomingItemBinding
import co.quarira.mobilemanagebac.calendar.data.CalendarEventViewType
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.allaLio.allaLioPage.data.UpcomingEntity
import app.config.LocaleHelper
import app.config.TimeZoneConfigurationManager
import app.util.extension.pxToDp
import timeformat.TimeFormatting
import app.todo.ActionClickListener
import app.ui2.ShapeDrawables
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.TextStyle
import org.threeten.bp.temporal.ChronoUnit
import androidx.core.content.ContextCompat

class UpcomingViewHolder(
    private val binding: UpcomingItemBinding,
    private val timeZoneConfigurationManager: TimeZoneConfigurationManager
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Callbacks that the row's click listeners forward to. In this file, onItemClick is reached
     * through DispatchClickListener code 0, onUrlClick through ActionItemClickListener and
     * onOpenInAppClick through EntityClickListener.
     */
    interface ItemClickListener {
        fun onItemClick(item: UpcomingEntity)
        fun onEntityDetailsClick(item: UpcomingEntity)
        fun onActionItemClick(item: ActionItemResponse)
        fun onOpenInAppClick(item: UpcomingEntity)
        fun onUrlClick(url: String)
    }

    fun bind(
        item: UpcomingEntity?,
        itemClickListener: ItemClickListener,
        colors: ThemeColors
    ) {
        // A null item, such as a paging placeholder, returns at once and leaves every view as it
        // was.
        if (item == null) return

        with(binding) {
            root.setOnClickListener(
                DispatchClickListener(
                    0, itemClickListener, item
                )
            )

            // Example: for an event from 09:00 to 10:00 checked at 09:30, the end time is used, so
            // the event is not past. With no end time, the 09:00 start would already make it past.
            val isItemPast = if (item.endAtZoned == null) {
                item.startAtZoned < ZonedDateTime.now(timeZoneConfigurationManager.getTimeZone())
            } else {
                item.endAtZoned < ZonedDateTime.now(timeZoneConfigurationManager.getTimeZone())
            }

            binding.dateBlock.root.setVisibility(View.VISIBLE)

            // Recycling reset: the action button is hidden and its listener removed so a previous
            // row's action cannot fire here. It only comes back if one of the action lookups below
            // matches.
            logo.setVisibility(View.GONE)
            actionButton.setVisibility(View.GONE)
            actionButton.setOnClickListener(null)

            ShapeDrawables.apply {
                // The date block gets a transparent fill, a black_20 border of width 1f and
                // rounded top corners. The month strip uses the same 6f top radii so the shapes
                // line up, grey when past and red otherwise.
                dateBlock.root.setBackground(
                    createCornerDrawable(
                        root.context,
                        ContextCompat.getColor(root.context, R.color.transparent),
                        ContextCompat.getColor(root.context, R.color.black_20),
                        1f,
                        topStartRadius = 6f,
                        topEndRadius = 6f
                    )
                )

                dateBlock.tvMonth.setBackground(
                    if (isItemPast) {
                        createCornerDrawable(
                            root.context,
                            ContextCompat.getColor(root.context, R.color.black_1_40),
                            topStartRadius = 6f,
                            topEndRadius = 6f
                        )
                    } else {
                        createCornerDrawable(
                            root.context,
                            ContextCompat.getColor(root.context, R.color.red_600),
                            topStartRadius = 6f,
                            topEndRadius = 6f
                        )
                    }
                )
            }

            // Month label uses the short name in the saved locale, upper-cased, with dots removed,
            // so an abbreviation such as "janv." shows as "JANV".
            dateBlock.tvMonth.text = item.startAtZoned.month
                ?.getDisplayName(TextStyle.SHORT, LocaleHelper.getSavedLocale())
                ?.uppercase(LocaleHelper.getSavedLocale())
                ?.replace(".", "")

            dateBlock.tvDate.text = item.startAtZoned.dayOfMonth.toString()

            title.text = item.name

            // The time line has three forms: the all_day string, a "start - end" range for online
            // lessons (the end is empty when endAtZoned is null), or "<full weekday> <at string>
            // <start time>" for everything else.
            time.text = if (item.allDay) {
                root.context.getString(R.string.all_day)
            } else {
                if (item.typeEnum == CalendarEventViewType.ONLINE_LESSON) {
                    "${TimeFormatting.formatTime(item.startAtZoned, root.context)} - ${item.endAtZoned?.let { TimeFormatting.formatTime(it, root.context) }.orEmpty()}"
                } else {
                    "${
                        item.startAtZoned.dayOfWeek
                            ?.getDisplayName(TextStyle.FULL, LocaleHelper.getSavedLocale())
                    } ${root.context.getString(R.string.at)} ${
                        TimeFormatting.formatTime(item.startAtZoned, root.context)
                    }"
                }
            }

            // All-day entries get green time text; all others use the secondary grey.
            time.setTextColor(
                if (item.allDay) colors.greenAccent else colors.secondaryText
            )

            flowWrapper.setTags(item.labels)

            // The actions list and its entries may be null; only the first entry with id
            // start_join is used.
            val startJoinAction = item.actions?.find { it?.id == "start_join" }

            // The current moment in the configured zone, used below for the lesson mark and the
            // join button style. The radius is converted from pixels with pxToDp before use as a
            // corner size.
            val startDate = ZonedDateTime.now(timeZoneConfigurationManager.getTimeZone())
            val radius =
                pxToDp(root.context.resources.getDimension(R.dimen.radius_large)).toFloat()

            // Only the start time is checked, so an online lesson that is still running also gets
            // the check mark.
            lessonChecked.setVisibility(
                if (item.startAtZoned < startDate && item.typeEnum == CalendarEventViewType.ONLINE_LESSON) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            )

            // With a start_join action, the join button shows the action's title, and tapping it
            // opens the action's url. The Boolean records that the button is visible so the
            // assessed badge can be hidden later.
            val isOnlineSectionVisible = startJoinAction?.let {
                evdeRel.setVisibility(View.VISIBLE)
                evdeRel.setText(it.title)
                evdeRel.setOnClickListener(
                    ActionItemClickListener(
                        it,
                        itemClickListener,
                        view = isItemPast
                    )
                )
                // The style depends on time to start. Already started gives an outlined grey
                // button, starting within 10 minutes gives filled blue with white text, and
                // anything later is outlined grey. Each branch returns true.
                when {
                    startDate.compareTo(item.startAtZoned) > 0 -> {
                        evdeRel.setBackground(
                            ShapeDrawables.createRippleDrawable(
                                evdeRel.getContext(),
                                colors.white,
                                colors.borderColor,
                                allCornerRadius = radius,
                                strokeWidth = 1f
                            )
                        )
                        evdeRel.setTextColor(colors.secondaryText)
                        true
                    }

                    // until counts whole minutes from now to the start. For a 10:00 start, at
                    // 09:51 it returns 9 and the button turns blue; at 09:50 it returns 10 and the
                    // button stays outlined.
                    startDate.until(item.startAtZoned, ChronoUnit.MINUTES) < 10L -> {
                        evdeRel.setBackground(
                            ShapeDrawables.createRippleDrawable(
                                evdeRel.getContext(),
                                colors.blueAccent,
                                allCornerRadius = radius
                            )
                        )
                        evdeRel.setTextColor(colors.white)
                        true
                    }

                    else -> {
                        evdeRel.setBackground(
                            ShapeDrawables.createRippleDrawable(
                                evdeRel.getContext(),
                                colors.white,
                                colors.borderColor,
                                allCornerRadius = radius,
                                strokeWidth = 1f
                            )
                        )
                        evdeRel.setTextColor(colors.secondaryText)
                        true
                    }
                }
            } ?: run {
                // Without start_join the join button is hidden, and false lets the assessed badge
                // appear.
                evdeRel.setVisibility(View.GONE)
                false
            }

            // The action checks below share actionButton, so when several actions exist the last
            // match (open_in_ap) sets its text and listener.
            val submitDropboxAction = item.actions?.find { it?.id == "submit_dropbox" }
            // submit_dropbox sets the Submit label and a listener built with code 2 and the whole
            // entity.
            val isSubmitDropboxActionVisible = submitDropboxAction?.let {
                actionButton.setVisibility(View.VISIBLE)
                actionButton.setText(R.string.submit)
                actionButton.setOnClickListener(
                    ActionClickListener(
                        2,
                        itemClickListener,
                        item
                    )
                )
                true
            } ?: false

            val openInNewTabAction = item.actions?.find { it?.id == "open" }
            // open uses the ActionClickListener from submission.ui, built with code 1 and the
            // matched action item instead of the entity.
            val isOpenActionVisible = openInNewTabAction?.let {
                actionButton.setVisibility(View.VISIBLE)
                actionButton.setText(R.string.open)
                actionButton.setOnClickListener(
                    submission.ui.ActionClickListener(
                        1,
                        itemClickListener,
                        it
                    )
                )
                true
            } ?: false

            val gradebookAction = item.actions?.find { it?.id == "gradebook" }
            // gradebook sets its label and a DialogClickListener built with code 1 and the matched
            // action item.
            val isGradebookActionVisible = gradebookAction?.let {
                actionButton.setVisibility(View.VISIBLE)
                actionButton.setText(R.string.gradebook)
                actionButton.setOnClickListener(
                    DialogClickListener(
                        1,
                        itemClickListener,
                        it
                    )
                )
                true
            } ?: false

            val openInAppAction = item.actions?.find { it?.id == "open_in_ap" }
            // open_in_ap takes its label from the action's title, or empty text when the title is
            // null. A tap sends the entity to onOpenInAppClick.
            val isOpenInAppActionVisible = openInAppAction?.let {
                actionButton.setVisibility(View.VISIBLE)
                actionButton.setText(it.title ?: "")
                actionButton.setOnClickListener(
                    EntityClickListener(
                        item,
                        itemClickListener
                    )
                )
                true
            } ?: false

            val isAssessed = item.assessed

            // A null assessed value always hides the badge. Otherwise the badge shows only when
            // neither the join button nor any action-button case matched, so a row never shows
            // both.
            assessed.setVisibility(
                if (isAssessed != null && !isSubmitDropboxActionVisible &&
                    !isOnlineSectionVisible && !isOpenActionVisible && !isGradebookActionVisible &&
                    !isOpenInAppActionVisible
                ) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            )

            // This runs even when the badge was just hidden: true selects the assessed look, false
            // the not-assessed one, and null leaves the badge as it was.
            isAssessed?.let {
                if (it) {
                    assessed.showAssessed()
                } else {
                    assessed.showNotAssessed()
                }
            }
        }
    }
}
