package calendar

import co.quarira.mobilemanagebac.calendar.data.FilterEntity
import co.quarira.mobilemanagebac.calendar.domain.CalendarEventEntity
import app.events.model.EventFilter
import app.calendar.data.FilterCategory
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow as y0_2
import org.threeten.bp.LocalDate as f_2

interface CalendarRepository {
    val filters: LinkedHashMap<FilterCategory, LinkedHashSet<FilterEntity>>

    fun hasActiveFilters(): Boolean

    fun reload()

    fun setCallback(callback: CalendarEventsCallback)

    fun removeCallback(callback: CalendarEventsCallback)

    /**
     * Fetches events for the date range with the given filter and timezone.
     */
    suspend fun syncEvents(
        startDate: String,
        endDate: String,
        eventFilter: EventFilter,
        timezone: String,
        pdfResourceId: String,
    )

    /**
     * Applies one filter change, identified by type and key, to the given filter data.
     */
    fun updateEventFilter(
        filterData: EventFilter,
        type: String,
        filterKey: String,
    ): Unit?

    fun observeEvents(
        startDate: String,
        endDate: String,
        timezone: String,
        pdfResourceId: String,
    ): y0_2<List<CalendarEventEntity>>

    /**
     * Continuation-passing form of a suspending load; the result may be a suspension marker rather
     * than a value.
     */
    fun loadEvents(
        timezone: String,
        continuation: Continuation<*>,
        filterValues: f_2,
    ): Any?

    fun isLoading(): Boolean

    fun refresh()

    fun clearFilters()

    fun selectFilter(filterId: String)
}
