/*
 * Fetches an event by id through the repository's API factory, sending the stored route path as
 * the role.
 */
package app.event2

class GenericEventFetcher(
    private val repository: EventRepository,
    private val eventId: String,
    private val routePath: String
) {
    suspend operator fun invoke() =
        repository.apiManager
            .createService<EventApi>()
            .getGenericEvent(role = routePath, eventId = eventId)
}
