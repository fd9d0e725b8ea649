package upcoming

import android.view.View

import androidx.appcompat.app.b0_2
import androidx.recyclerview.widget.RecyclerView

import app.ui.attach.DialogClickListener
import app.ui.binding.UpcomingItemBinding
import co.quarira.mobilemanagebac.calendar.data.CalendarEventViewType as LessonType
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.allaLio.allaLioPage.data.UpcomingEntity
import app.config.LocaleHelper
import app.config.TimeZoneConfigurationManager
import extension.getContext
import app.util.extension.pxToDp
import timeformat.TimeFormatting
import todo.ActionClickListener
import app.ui2.ShapeDrawables
import x40.t_2
import androidx.core.content.ContextCompat

/**
 * Binds one upcoming entry: date badge, title, time, labels, one action button and the assessed
 * badge.
 */
class UpcomingViewHolder(
    private val binding: UpcomingItemBinding,
    private val timeZoneConfigurationManager: TimeZoneConfigurationManager
) : RecyclerView.ViewHolder(binding.root) {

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
        // Rows with a null item keep whatever they showed before, since nothing is reset here.
        if (item == null) return

        with(binding) {
            root.setOnClickListener(
                DispatchClickListener(
                    0, itemClickListener, item
                )
            )

            // An entry counts as past once its end, or its start when there is no end, is before
            // now in the configured time zone.
            val isItemPast = if (item.endAtZoned == null) {
                item.startAtZoned < t_2.N(timeZoneConfigurationManager.getTimeZone())
            } else {
                item.endAtZoned < t_2.N(timeZoneConfigurationManager.getTimeZone())
            }

            binding.llDate.root.setVisibility(View.VISIBLE)

            // Reset first because holders are recycled, so a row without actions must not keep an
            // earlier button or listener.
            ivLogo.setVisibility(View.GONE)
            tvActionButton.setVisibility(View.GONE)
            tvActionButton.setOnClickListener(null)

            ShapeDrawables.apply {
                llDate.root.setBackground(
                    createCornerDrawableWithDefaults(
                        getContext(),
                        ContextCompat.getColor(getContext(), R.color.transparent),
                        ContextCompat.getColor(getContext(), R.color.black_20),
                        1f,
                        topRadius = 6f
                    )
                )

                // Past entries get a muted month header and upcoming ones a red header.
                llDate.tvMonth.setBackground(
                    if (isItemPast) {
                        createCornerDrawableWithDefaults(
                            getContext(),
                            ContextCompat.getColor(getContext(), R.color.black_1_40),
                            topLeftRadius = 6f,
                            topRightRadius = 6f
                        )
                    } else {
                        createCornerDrawableWithDefaults(
                            getContext(),
                            ContextCompat.getColor(getContext(), R.color.red_600),
                            topLeftRadius = 6f,
                            topRightRadius = 6f
                        )
                    }
                )
            }

            // The short month name is uppercased in the app locale with dots removed, so an
            // abbreviation with a trailing dot loses it.
            llDate.tvMonth.text = item.startAtZoned.b.I()
                ?.w(z40.m_2.SHORT, LocaleHelper.getLocale(getContext()))
                ?.uppercase(LocaleHelper.getLocale(getContext()))
                ?.let { j30.t_2.j0(it, ".", false, "") }

            llDate.tvDate.text = item.startAtZoned.b.b.d.toString()

            title.text = item.name

            // All-day entries show a fixed label; online lessons show a range, and everything else
            // shows "<day> <at> <time>".
            tvTime.text = if (item.isAllDay) {
                getContext().getString(R.string.all_day)
            } else {
                if (item.typeEnum == LessonType.ONLINE_LESSON) {
                    b0_2.D(item.startAtZoned, item.endAtZoned, getContext())
                } else {
                    "${
                        item.startAtZoned.b.H()
                            ?.v(z40.m_2.FULL, LocaleHelper.getLocale(getContext()))
                    } ${getContext().getString(R.string.at)} ${
                        TimeFormatting.formatTime(item.startAtZoned, getContext())
                    }"
                }
            }

            // All-day rows are green and the rest use secondary text.
            tvTime.setTextColor(
                if (item.isAllDay) colors.greenAccent else colors.secondaryText
            )

            flowWrapper.setTags(item.labels)

            val startJoinAction = item.actions?.find { it?.id == "start_join" }

            // Current time in the configured zone, used for the checkmark and for the join button
            // state.
            val startDate = t_2.N(timeZoneConfigurationManager.getTimeZone())
            val radius =
                getContext().resources.getDimension(R.dimen.radius_large).pxToDp()

            // The checkmark shows only for online lessons that have already started.
            ivLessonChecked.setVisibility(
                if (item.startAtZoned < startDate && item.typeEnum == LessonType.ONLINE_LESSON) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            )

            // A start_join action shows the online lesson button; isOnlineSectionVisible is true
            // only when that action exists.
            val isOnlineSectionVisible = startJoinAction?.let {
                tvEvdeRel.setVisibility(View.VISIBLE)
                tvEvdeRel.setText(it.title)
                tvEvdeRel.setOnClickListener(
                    ActionItemClickListener(
                        it,
                        itemClickListener,
                        view = isItemPast
                    )
                )
                when {
                    // Already started: outlined button in muted colors.
                    startDate.compareTo(item.startAtZoned) > 0 -> {
                        tvEvdeRel.setBackground(
                            ShapeDrawables.createRippleDrawable(
                                tvEvdeRel.getContext(),
                                colors.white,
                                colors.borderColor,
                                cornerSize = radius,
                                stroke = 1f
                            )
                        )
                        tvEvdeRel.setTextColor(colors.secondaryText)
                        true
                    }

                    // Starting in under 10 minutes, for example 9 minutes ahead, gives a filled
                    // blue button with white text; from 10 minutes on it stays outlined.
                    startDate.p(item.startAtZoned, b50.b_2.MINUTES) < 10L -> {
                        tvEvdeRel.setBackground(
                            ShapeDrawables.createRippleDrawable(
                                tvEvdeRel.getContext(),
                                colors.blueAccent,
                                cornerSize = radius
                            )
                        )
                        tvEvdeRel.setTextColor(colors.white)
                        true
                    }

                    else -> {
                        tvEvdeRel.setBackground(
                            ShapeDrawables.createRippleDrawable(
                                tvEvdeRel.getContext(),
                                colors.white,
                                colors.borderColor,
                                cornerSize = radius,
                                stroke = 1f
                            )
                        )
                        tvEvdeRel.setTextColor(colors.secondaryText)
                        true
                    }
                }
            } ?: run {
                tvEvdeRel.setVisibility(View.GONE)
                false
            }

            // The action checks below share tvActionButton, so when several actions exist the last
            // match (open_in_ap) sets its text and listener.
            val submitDropboxAction = item.actions?.find { it?.id == "submit_dropbox" }
            val isSubmitDropboxActionVisible = submitDropboxAction?.let {
                tvActionButton.setVisibility(View.VISIBLE)
                tvActionButton.setText(R.string.submit)
                tvActionButton.setOnClickListener(
                    ActionClickListener(
                        2,
                        itemClickListener,
                        item
                    )
                )
                true
            } ?: false

            val openInNewTabAction = item.actions?.find { it?.id == "open" }
            val isOpenActionVisible = openInNewTabAction?.let {
                tvActionButton.setVisibility(View.VISIBLE)
                tvActionButton.setText(R.string.open)
                tvActionButton.setOnClickListener(
                    submission.ActionClickListener(
                        1,
                        itemClickListener,
                        it
                    )
                )
                true
            } ?: false

            val gradebookAction = item.actions?.find { it?.id == "gradebook" }
            val isGradebookActionVisible = gradebookAction?.let {
                tvActionButton.setVisibility(View.VISIBLE)
                tvActionButton.setText(R.string.gradebook)
                tvActionButton.setOnClickListener(
                    DialogClickListener(
                        1,
                        itemClickListener,
                        it
                    )
                )
                true
            } ?: false

            val openInAppAction = item.actions?.find { it?.id == "open_in_ap" }
            val isOpenInAppActionVisible = openInAppAction?.let {
                tvActionButton.setVisibility(View.VISIBLE)
                // A missing title shows an empty label.
                tvActionButton.setText(it.title ?: "")
                tvActionButton.setOnClickListener(
                    EntityClickListener(
                        item,
                        itemClickListener
                    )
                )
                true
            } ?: false

            val isAssessed = item.assessed

            // The assessed badge shows only when assessed is set and no action button or join
            // button is visible.
            vAssessed.setVisibility(
                if (isAssessed != null && !isSubmitDropboxActionVisible &&
                    !isOnlineSectionVisible && !isOpenActionVisible && !isGradebookActionVisible &&
                    !isOpenInAppActionVisible
                ) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            )

            // assessed is tri-state: null leaves the badge content unset, true and false pick the
            // state.
            isAssessed?.let {
                if (it) {
                    vAssessed.showAssessed()
                } else {
                    vAssessed.showNotAssessed()
                }
            }
        }
    }
}
