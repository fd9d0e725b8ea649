/*
 * Drives the day timetable screen. The view model loads the timetable for the current date and
 * role from the repository and turns it into attendance excusal cards and a map from date to
 * period groups, which are published through the screen state. The raw schedule is kept in
 * scheduleItems so that week changes can tell whether a new load is needed. Date taps, the today
 * button and week changes only send pager events or update the current date. A new load cancels
 * the one still running, and failures become a dismiss event or an error message.
 */
package co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.day.viewModel

import androidx.lifecycle.SavedStateHandle

import app.base.StateViewModel

import app.timetables.data.TimetablesRepository

import app.timetables.ui.CyreRia

import app.config.TimeZoneConfigurationManager

import app.ui2.DateFormats
import app.ui2.TimeZoneParser
import app.ui2.ResourceHelper
import app.ui2.UserRoleResolver
import app.ui.events.ShowRotationDayCoroutine
import app.route.Dismiss
import app.route.ErrorMessage2

import co.quarira.mobilemanagebac.R

import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.day.data.TimetablesResponse
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.day.timetablesPage.ui.PageItem

import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.ui.events.ChatRoomEvent
import co.quarira.mobilemanagebac.calendar.calendarview.CalendarDay
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.viewModel.TimetablesDayWeekUiState
import dateutils.toPageIndex

import org.threeten.bp.LocalDate

import co.quarira.mobilemanagebac.util.extension.parseDate

import co.quarira.mobilemanagebac.calendar.calendarview.parseColor

class TimetablesDayViewModel(
    savedStateHandle: SavedStateHandle,
    private val timetablesRepository: TimetablesRepository,
    private val timeZoneConfigurationManager: TimeZoneConfigurationManager,
    private val localDateTimeParser: TimeZoneParser,
    internal val resourceManager: ResourceHelper,
    rolesManager: UserRoleResolver,
    private val defaultDispatcher: CoroutineDispatcher,
) : StateViewModel<TimetablesDayUiState>(
    TimetablesDayUiState(
        currentDate = (savedStateHandle.get<String>("KEY_SELECTED_DATE")).parseDate()
            ?: LocalDate.now(timeZoneConfigurationManager.getTimeZone()),
        endOfCalendar = LocalDate.now(timeZoneConfigurationManager.getTimeZone()).plusYears(10),
        showTodayInSelectedDateInCalendar = rolesManager.isStaff(),
        rotationDay = "",
        attendanceExcusalsDayItems = null,
        weekItems = null,
    )
) {

    private var timetablesJob: Job? = null
    /**
     * The role passed in the arguments comes first, then the resolver's role name, then an empty
     * string.
     */
    private val role = savedStateHandle.get<String>("KEY_ROLE") ?: rolesManager.getRoleName().orEmpty()

    /**
     * Holds the non-null schedule entries from the last successful load and is replaced each time
     * a load succeeds. onWeekChanged reads it to decide whether to load again.
     */
    internal var scheduleItems = listOf<TimetablesResponse.ScheduleItem>()

    init {
        // Both init and initialize start a load. The second call cancels the first job before it
        // starts its own.
        loadTimetables()
    }

    override fun initialize() = loadTimetables()

    private fun loadTimetables() {
        // Any load still running is cancelled before the new one starts, so two requests never run
        // side by side in this job.
        timetablesJob?.cancel()
        timetablesJob = scope.launch(defaultDispatcher) {
            showLoading()
            // The request uses currentDate as it is when the coroutine runs, so a date set just
            // before by onWeekChanged is the one that gets fetched.
            val date = DateFormats.serverDateFormatter.format(getState().currentDate)
            val result = runCatching { timetablesRepository.getTimetables(role, date) }
            // Loading is hidden before the outcome is checked, so it ends on success, on failure
            // and on cancellation alike.
            hideLoading()
            // A failed request shows the no-internet dialog (its Retry loads again) or a message;
            // a request cancelled by a newer one shows nothing.
            result.onFailure {
                if (it is IOException) sendEvent(Dismiss())
                else if (it !is CancellationException) sendEvent(ErrorMessage2(resourceManager.getString(R.string.something_went_wrong)))
            }
            result.onSuccess {
                // Null entries are dropped, and a missing schedule becomes an empty list rather
                // than keeping the old items.
                scheduleItems = it.schedule?.filterNotNull() ?: listOf()

                val attendanceExcusalsDayItems = it.attendanceExcusals?.filterNotNull()?.map { cyreRiaItem ->
                    val startDate = cyreRiaItem.date.parseDate()
                    val endDate = cyreRiaItem.endDate.parseDate()
                    CyreRia(
                        id = cyreRiaItem.id ?: -1,
                        submitted = localDateTimeParser.parseDateTime(cyreRiaItem.createdAt),
                        duration = resourceManager.getQuantityString(R.plurals.plurals_days, cyreRiaItem.duration ?: 0),
                        submittedBy = cyreRiaItem.parent.let { submittedBy ->
                            CyreRia.SubmittedBy(
                                name = submittedBy?.fullName.orEmpty(),
                                initials = submittedBy?.initials.orEmpty(),
                                id = submittedBy?.id ?: -1,
                                photoUrl = submittedBy?.photoUrl.orEmpty()
                            )
                        },
                        reason = cyreRiaItem.comment.orEmpty(),
                        startDate = startDate,
                        endDate = endDate,
                    )
                }

                // Schedule items whose date does not parse, or that have no periods, are dropped.
                // toMap keeps the last entry when two items share a date.
                val weekItems = scheduleItems.mapNotNull { scheduleItem ->
                    val periods = mutableListOf<PageItem>()
                    scheduleItem.date.parseDate()?.let { equivalentDate ->
                        scheduleItem.periods?.let { listPeriods ->
                            // Periods without a number are grouped under -1.
                            listPeriods.filterNotNull().groupBy { itElement ->
                                itElement.period ?: -1
                            }.forEach { (period, elements) ->
                                val periodElements = elements.map { item ->
                                    PageItem.Period.PeriodElement(
                                        backgroundColors = item.backgroundColors?.map { color -> color.parseColor() }.orEmpty(),
                                        borderColor = item.borderColor?.let { hex -> hex.parseColor() },
                                        timePeriod = item.startTime.let { start ->
                                            item.endTime.let { end ->
                                                if (!start.isNullOrEmpty() && !end.isNullOrEmpty()) "$start - $end" else ""
                                            }
                                        },
                                        subjectName = item.subjectName.orEmpty(),
                                        teacher = item.teacher?.fullName.orEmpty(),
                                        location = item.location.orEmpty(),
                                        gradeName = item.gradeName.orEmpty(),
                                        classId = item.classId,
                                        period = item.period?.toString().orEmpty(),
                                        icon = item.icon,
                                        upcomingInfo = if (item.upcomingInfo?.count != null && item.upcomingInfo?.icon != null) {
                                            // The count has been checked as non-null, so it is
                                            // converted as a number and never yields "null".
                                            PageItem.Period.PeriodElement.UpcomingInfo(item.upcomingInfo?.count.toString(), item.upcomingInfo?.icon.orEmpty())
                                        } else {
                                            null
                                        }
                                    )
                                }
                                // groupBy keeps the order in which each period number first
                                // appears. Only the -1 group is marked as homeroom; it holds
                                // elements with no period number or with period -1.
                                periods.add(
                                    PageItem.Period(number = period, elements = periodElements, isHomeroom = (period == -1))
                                )
                            }
                            equivalentDate to periods
                        }
                    }
                }.toMap()

                // Only the excusals and weekItems are replaced; currentDate and the other fields
                // keep whatever values the state holds at this point.
                setState(
                    getState().copy(
                        attendanceExcusalsDayItems = attendanceExcusalsDayItems,
                        weekItems = weekItems
                    )
                )
                // This is launched on the view model scope rather than as a child of
                // timetablesJob, so cancelling a later load does not cancel it.
                scope.launch(defaultDispatcher) {
                    ShowRotationDayCoroutine(this@TimetablesDayViewModel)
                }
            }
        }
    }

    /** A day tapped in the week strip: the pager moves to that day's page. */
    fun onDateSelected(date: CalendarDay) = sendEvent(ChatRoomEvent(date.date.toPageIndex()))

    /** The calendar's today button: the pager moves to today's page. */
    fun onTodayClicked() =
        sendEvent(ChatRoomEvent(LocalDate.now(timeZoneConfigurationManager.getTimeZone()).toPageIndex()))

    /** The parent asks to jump back to today through showToday; the fragment clears the request. */
    fun onTimetablesDayWeekUiStateChanged(state: TimetablesDayWeekUiState) {
        if (state.showToday) onTodayClicked()
    }

    /**
     * The week strip shows the week starting [date]: the pager follows to that day unless the
     * current date already lies in it, and the week's timetables load when none of its days is held.
     */
    fun onWeekChanged(date: CalendarDay) {
        val weekStart = date.date
        val weekEnd = weekStart.plusWeeks(1)
        val current = getState().currentDate
        // The week is half-open. For a week starting on a Monday, the following Sunday is still
        // inside it, and the next Monday is already outside.
        if (current < weekStart || current >= weekEnd) {
            // The current date moves to the week's first day only when it falls outside the week,
            // so a date picked inside the week stays as it is.
            setState(getState().copy(currentDate = weekStart))
            sendEvent(ChatRoomEvent(weekStart.toPageIndex()))
        }
        // A load starts only when no held schedule date lies in the new week. Entries whose date
        // does not parse never count as held.
        if (scheduleItems.none { item -> item.date.parseDate()?.let { it >= weekStart && it < weekEnd } == true }) {
            loadTimetables()
        }
    }

    /** Refreshes the rotation day shown for the current date from the loaded schedule. */
    fun safeUpdateRotationDay() {
        // Runs as a separate coroutine on the view model scope, so it does not touch timetablesJob
        // or cancel a load that is in progress.
        scope.launch(defaultDispatcher) { ShowRotationDayCoroutine(this@TimetablesDayViewModel) }
    }
}
