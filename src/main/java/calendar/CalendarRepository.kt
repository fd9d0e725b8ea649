/*
 * Contract for calendar event data. It covers filters grouped by category, syncing events for a
 * date range with a filter, search and category, a Flow of events to observe, and loading state.
 * It also covers registering callbacks that receive load results. Registration is paired:
 * setCallback adds a CalendarEventsCallback and removeCallback takes it away.
 */
package calendar

import co.quarira.mobilemanagebac.calendar.data.FilterEntity
import co.quarira.mobilemanagebac.calendar.domain.CalendarEventEntity
import app.events.model.EventFilter
import app.calendar.data.FilterCategory
import co.quarira.mobilemanagebac.login.data.NetworkResult
import kotlinx.coroutines.flow.Flow
import org.threeten.bp.LocalDate

interface CalendarRepository {
    /**
     * The linked collections fix the iteration order of both categories and their filters.
     */
    fun getFilters(): LinkedHashMap<FilterCategory, LinkedHashSet<FilterEntity>>

    fun hasActiveFilters(): Boolean

    fun reload()

    fun setCallback(callback: CalendarEventsCallback)

    fun removeCallback(callback: CalendarEventsCallback)

    /**
     * Dates are passed as strings. search may be null here, but not in updateEventFilter or
     * observeEvents.
     */
    suspend fun syncEvents(
        startDate: String,
        endDate: String,
        eventFilter: EventFilter,
        search: String?,
        category: String,
    )

    fun updateEventFilter(
        filterData: EventFilter,
        search: String,
        category: String,
    )

    fun observeEvents(
        startDate: String,
        endDate: String,
        category: String,
        search: String,
    ): Flow<List<CalendarEventEntity>>

    /**
     * Loads the rotation day of the given date for the given role.
     */
    suspend fun loadEvents(
        userID: String,
        date: LocalDate,
    ): NetworkResult<Int>

    fun getLoadingState(): Boolean

    fun refresh()

    fun clearFilters()

    fun selectFilter(filterId: String)
}
