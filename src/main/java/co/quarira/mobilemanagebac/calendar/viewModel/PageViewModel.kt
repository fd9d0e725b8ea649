/*
 * Turns calendar events delivered by the repository into the entries for one day page and
 * publishes them through resultState. The view model is the repository's callback only between the
 * lifecycle start and stop events. Each result is filtered to the page's day, converted, compared
 * with the last list and republished only when it changed.
 */
package co.quarira.mobilemanagebac.calendar.viewModel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.SavedStateHandle
import app.basevm.BaseViewModel
import calendar.CalendarEventsCallback
import calendar.CalendarRepository
import co.quarira.mobilemanagebac.calendar.data.CalendarEventPageEntity
import co.quarira.mobilemanagebac.calendar.domain.CalendarEventEntity
import co.quarira.mobilemanagebac.domain.common.GeneralResult
import co.quarira.mobilemanagebac.calendar.calendarview.parseColor
import app.config.TimeZoneConfigurationManager
import co.quarira.mobilemanagebac.util.extension.isInRange
import datetime.CalendarPager
import app.ui2.TimeZoneParser
import app.event2.EventMapper
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class PageViewModel(
    val savedStateHandle: SavedStateHandle,
    val calendarRepository: CalendarRepository,
    val timeZoneConfigurationManager: TimeZoneConfigurationManager,
    val localDateTimeParser: TimeZoneParser,
    val eventMapper: EventMapper?
) : BaseViewModel(), CalendarEventsCallback {

    /**
     * Last list stored for this page; it stays null until the first result with data, which is
     * what picks the first-load branch over the update branch below.
     */
    var calendarEvents: ArrayList<CalendarEventPageEntity>? = null
    val pendingEvents = MutableSharedFlow<List<CalendarEventPageEntity>>()
    val events = pendingEvents
    // Day shown by this page, derived from the page number argument
    val currentDay = lazy { CalendarPager.dayForPage(savedStateHandle.get<Int>("arg_page_number") ?: 0) }
    /**
     * Starts in the init state; onEventsLoaded sets it to success with the filtered list.
     */
    val resultState = MutableStateFlow<GeneralResult<List<CalendarEventPageEntity>>>(GeneralResult.init())

    override fun onEventsLoaded(result: GeneralResult<List<CalendarEventEntity>>) {
        // Keeps only events for which isInRange reports the page's day within their start and end,
        // and stamps each entry with that day; null when the result has no data, and then nothing
        // below changes.
        val newCalendarEvent: ArrayList<CalendarEventPageEntity>? = result.data?.mapNotNull { calendarEventEntity ->
            if (currentDay.value.isInRange(calendarEventEntity.startAtCalendar, calendarEventEntity.endAtCalendar)) {
                // Display times are parsed from the raw start and end strings, not taken from the
                // calendar fields used for filtering.
                val startAt = localDateTimeParser.parseDateTime(calendarEventEntity.startAt)
                val endAt = localDateTimeParser.parseDateTime(calendarEventEntity.endAt)
                CalendarEventPageEntity(
                    start = startAt,
                    end = endAt,
                    backgroundColor = calendarEventEntity.bgColor.parseColor(),
                    textColor = calendarEventEntity.txtColor.parseColor(),
                    borderColor = calendarEventEntity.fgColor.parseColor(),
                    eventName = calendarEventEntity.groupName,
                    name = calendarEventEntity.name,
                    type = calendarEventEntity.type,
                    url = calendarEventEntity.url,
                    allDay = calendarEventEntity.allDay,
                    id = calendarEventEntity.id,
                    date = currentDay.value
                )
            } else null
        }?.let { ArrayList(it) }
        // Later results refill the stored list in place and publish only when the contents differ,
        // so the same three events delivered twice emit nothing new.
        calendarEvents?.let { currentCalendarEvents ->
            newCalendarEvent?.let { newCalendarEvents ->
                if (currentCalendarEvents != newCalendarEvents) {
                    currentCalendarEvents.clear()
                    currentCalendarEvents.addAll(newCalendarEvents)
                    resultState.value = GeneralResult.success(newCalendarEvents)
                }
            }
        } ?: run {
            newCalendarEvent?.let {
                // An empty first result is still stored and published; the copy keeps later
                // in-place refills from altering the list given to resultState.
                calendarEvents = ArrayList(it)
                resultState.value = GeneralResult.success(it)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onLifeCycleStart() {
        // Paired with the removal on stop, so the repository holds this callback only while the
        // page is started.
        calendarRepository.setCallback(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onLifeCycleStop() {
        calendarRepository.removeCallback(this)
    }

}
