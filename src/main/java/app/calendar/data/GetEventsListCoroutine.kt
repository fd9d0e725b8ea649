/*
 * Emits the cached event buffer at once when it has items, then requests events for the date range
 * and emits the buffer refilled from the response.
 */
package app.calendar.data

import android.util.Log
import app.events.model.EventFilter
import co.quarira.mobilemanagebac.calendar.domain.CalendarEventEntity
import kotlinx.coroutines.flow.FlowCollector

class GetEventsListCoroutine(
    private val provider: CalendarRepositoryProvider,
    private val startDate: String,
    private val endDate: String,
    private val options: EventFilter,
    private val requestKey: String,
    private val userId: String
) {

    suspend operator fun invoke(flowCollector: FlowCollector<ArrayList<CalendarEventEntity>>) {

        val dataBuffer = provider.eventBuffer

        // Emit the cached events first, then the refreshed list
        if (dataBuffer.isNotEmpty()) {
            // Both emissions pass the same list object, so a collector holding this one sees its
            // contents replaced once the response arrives.
            flowCollector.emit(dataBuffer)
        }

        val events =
            provider.requestEvents(startDate, endDate, options, requestKey, userId).let { response ->
                val body = response.body()
                val code = response.code()
                val respEvent = response.body()?.items
                val sz = respEvent?.size
                Log.d("CalendarRepository", "getEventsList Code " + code + ". Events " + sz)
                // A failed response, a null body or null items all leave the buffer empty, so the
                // second emission is an empty list.
                val mappedNew = if (response.isSuccessful() && body != null) {
                    val items = body.items
                    val mapped = items?.map { CalendarEventEntity(it, provider.localDateTimeParser) }
                    if (mapped == null) emptyList<CalendarEventEntity>() else mapped
                } else emptyList<CalendarEventEntity>()
                dataBuffer.clear()
                dataBuffer.addAll(mappedNew)
                dataBuffer
            }
        flowCollector.emit(events)

    }
}
