/*
 * Loads calendar events and turns them into colored day marks. On creation it reads the role,
 * filter URL and config from saved state and updates the repository filter. It then requests
 * events for months around today in the configured time zone. Results come back through
 * onEventsLoaded, which emits marks or an error on effectChannel. The view mode is held in
 * viewTypeState.
 */
package co.quarira.mobilemanagebac.calendar.viewModel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.SavedStateHandle
import app.basevm.ActionsViewModel
import calendar.CalendarEventsCallback
import calendar.CalendarRepository
import co.quarira.mobilemanagebac.calendar.calendarview.CalendarViewMarksEntity
import co.quarira.mobilemanagebac.calendar.domain.CalendarEventEntity
import co.quarira.mobilemanagebac.domain.common.GeneralResult
import co.quarira.mobilemanagebac.calendar.calendarview.parseColor
import co.quarira.mobilemanagebac.calendar.calendarview.CalendarDay
import co.quarira.mobilemanagebac.calendar.calendarview.CalendarMode
import app.ui2.TimeZoneParser
import app.ui2.UserRoleResolver
import app.config.TimeZoneConfigurationManager
import app.events.model.EventFilter
import kotlin.math.max
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import menu.repository.IconsRepository
import app.network.NativeComponentsRepository
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.temporal.ChronoUnit
import secure.prefs.SecurePrefs
import app.calendar.data.CalendarViewMode

open class CalendarViewModel(
    savedStateHandle: SavedStateHandle,
    nativeComponentsRepository: NativeComponentsRepository,
    rolesManager: UserRoleResolver,
    iconsRepository: IconsRepository,
    mbSharedPreferences: SecurePrefs,
    val calendarRepository: CalendarRepository,
    val applicationConfigurationManager: TimeZoneConfigurationManager,
) : ActionsViewModel(savedStateHandle, iconsRepository, nativeComponentsRepository), CalendarEventsCallback {

    /**
     * Holds the running sync, so a new loadAllEvents call cancels the previous one first.
     */
    var loadJob: Job? = null
    val sharedPreferences: SecurePrefs = mbSharedPreferences
    val viewTypeState = MutableStateFlow(CalendarViewMode.LIST)
    val viewTypeFlow: StateFlow<CalendarViewMode> = viewTypeState
    /**
     * Replays the last result, so a collector that subscribes after a load still gets the marks or
     * the error.
     */
    val effectChannel = MutableSharedFlow<GeneralResult<Map<Int, List<CalendarDay>>>>(1)
    val role: String
    val config: EventFilter

    init {
        // Missing keys become empty strings. The role uses the saved value first, then the
        // resolver's role name.
        val configValue = savedStateHandle.get<String>("config") ?: ""
        role = savedStateHandle.get<String>("KEY_ROLE") ?: rolesManager.roleName ?: ""
        calendarRepository.selectFilter(savedStateHandle.get<String>("url") ?: "")
        config = EventFilter.fromPath(configValue)
        // The filter is updated before the first load, so the sync uses it. A value of 6 months
        // covers three months back to four months ahead.
        launchSafely {
            calendarRepository.updateEventFilter(config, unionId.orEmpty(), role)
            loadAllEvents(LocalDate.now(applicationConfigurationManager.getTimeZone()), 6L)
        }
    }

    /**
     * Ordinal 0 builds marks, 2 emits an error message, 3 mirrors the loading flag, and other
     * statuses are ignored.
     */
    override fun onEventsLoaded(result: GeneralResult<List<CalendarEventEntity>>) {
        when (result.status.ordinal) {
            0 -> launchSafely {
                // Expands every event into one mark per covered day
                val marks = ArrayList<CalendarViewMarksEntity>()
                val events = result.data
                if (events != null) {
                    for (entity in events) {
                        val start = entity.startAtCalendar
                        val end = entity.endAtCalendar
                        val startDate = start?.toLocalDate()
                        if (startDate != null) {
                            // A missing end gives a one-day event. An event with no start date
                            // adds no marks.
                            val endDate = end?.toLocalDate() ?: startDate
                            val days = ArrayList<LocalDateTime>()
                            // Only dates count. An event from day 10 to day 12 gives 2 and marks
                            // days 10, 11 and 12. An end before the start gives a negative count
                            // and no marks.
                            val dayCount = startDate.until(endDate, ChronoUnit.DAYS).toInt()
                            if (dayCount >= 0) {
                                for (i in 0..dayCount) {
                                    days.add(LocalDateTime.of(startDate.plusDays(i.toLong()), LocalTime.MIDNIGHT))
                                }
                            }
                            for (day in days) {
                                marks.add(CalendarViewMarksEntity(entity.bgColor, day))
                            }
                        }
                    }
                }
                // Groups the marked days by their color
                val map = HashMap<Int, MutableList<CalendarDay>>()
                // Days are not de-duplicated, so two events with the same color on one day add
                // that day twice to the color's list.
                for (mark in marks) {
                    val calendarDay = CalendarDay.from(
                        LocalDate.of(mark.dateTime.year, mark.dateTime.monthValue, mark.dateTime.dayOfMonth)
                    )
                    val color = mark.color.parseColor()
                    if (!map.containsKey(color)) {
                        map[color] = ArrayList()
                    }
                    map[color]?.add(calendarDay)
                }
                val marksResult = GeneralResult.success<Map<Int, List<CalendarDay>>>(map)
                scope.launch { effectChannel.emit(marksResult) }
            }
            2 -> {
                val message = result.message
                // The error becomes a SHOW_MESSAGE result with fallback text, and loading is
                // cleared.
                val errorResult = GeneralResult<Map<Int, List<CalendarDay>>>(
                    GeneralResult.ResultStatus.SHOW_MESSAGE,
                    null,
                    message ?: "Unknown error",
                )
                scope.launch { effectChannel.emit(errorResult) }
                setLoading(false)
            }
            3 -> setLoading(result.isLoading)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onLifeCycleStart() {
        // Paired with removal on stop, so the callback stays registered only while the lifecycle
        // is started.
        calendarRepository.setCallback(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onLifeCycleStop() {
        calendarRepository.removeCallback(this)
    }

    /** Switches the pages between the day view and the list of events. */
    fun toggleCalendarMode() {
        viewTypeState.value = if (viewTypeState.value == CalendarViewMode.LIST) CalendarViewMode.DAY else CalendarViewMode.LIST
    }

    /** Keeps the calendar's month or week paging for the next time the screen opens. */
    fun saveCalendarMode(calendarMode: CalendarMode) {
        // Only the constant's name is stored, so any reader must match it against CalendarMode
        // names.
        sharedPreferences.putString("KEY_CALENDAR_MODE", calendarMode.name)
    }

    fun loadAllEvents(dt: LocalDate, months: Long) {
        loadJob?.cancel(null)
        loadJob = launchSafely {
            setLoading(true)
            // Loads from the first day of the first month to the last day of the last month
            val startDate = dt.minusMonths(max(months / 2, 1L)).withDayOfMonth(1)
            val lastMonth = dt.plusMonths(max(months / 2 + 1L, 1L))
            val endDate = lastMonth.withDayOfMonth(lastMonth.lengthOfMonth())
            // LocalDate.toString sends the dates in ISO yyyy-MM-dd form.
            calendarRepository.syncEvents(
                startDate.toString(),
                endDate.toString(),
                config,
                unionId,
                role,
            )
        }
    }
}
