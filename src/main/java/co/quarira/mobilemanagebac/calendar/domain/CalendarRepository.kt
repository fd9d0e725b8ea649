/*
 * Contract for calendar data: getEvents loads events for a date range, child and calendar type,
 * and subscribed observers receive the results; filters are read, applied and cleared separately.
 */
package co.quarira.mobilemanagebac.calendar.domain

import co.quarira.mobilemanagebac.calendar.data.CalendarType
import co.quarira.mobilemanagebac.calendar.data.FilterEntity
import co.quarira.mobilemanagebac.calendar.data.FilterType
import java.util.LinkedHashMap
import java.util.LinkedHashSet

interface CalendarRepository {
    /**
     * Returns nothing; observers get the outcome through update.
     */
    suspend fun getEvents(
        startDate: String,
        endDate: String,
        childId: String?,
        calendarType: CalendarType,
        idArgument: String? = null
    )

    fun subscribe(observer: CalendarEventObserver)
    fun unSubscribe(observer: CalendarEventObserver)
    fun getFilters(): LinkedHashMap<FilterType, LinkedHashSet<FilterEntity>>
    fun applyFilters()
    fun clearFilters()
    fun setUrlFilter(url: String)
    fun clearData()
}
