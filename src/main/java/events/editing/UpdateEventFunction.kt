/*
 * Replaces an existing event on the server: invoke sends the event by PUT for its eventId and
 * returns the EventEntity from the response; failures propagate to the caller.
 */
package events.editing

import co.quarira.mobilemanagebac.events.editing.event.data.EventEntity

class UpdateEventFunction(
    private val repository: EditEventRepository,
    private val role: String,
    private val union: String,
    private val unionId: String,
    private val eventId: String,
    private val event: EventEntity
) {

    suspend operator fun invoke(): EventEntity {
        return repository.apiManager
            .createService(EventApi::class.java)
            .updateEvent(role, union, unionId, eventId, event)
    }

}
