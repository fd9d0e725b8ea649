/*
 * Creates an event on the server: invoke builds an EventApi service from the repository's factory,
 * posts the event and returns the EventEntity from the response.
 */
package events.editing

import co.quarira.mobilemanagebac.events.editing.event.data.EventEntity

class AddEventFunction(
    private val repository: EditEventRepository,
    private val role: String,
    private val union: String,
    private val unionId: String,
    private val event: EventEntity
) {

    suspend operator fun invoke(): EventEntity {
        return repository.apiManager
            .createService(EventApi::class.java)
            .addEvent(role, union, unionId, event)
    }

}
