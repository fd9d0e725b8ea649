/*
 * Loads one event by id and maps it to an EventEntity with the repository's API factory, mapper
 * and parser; being a suspend function, getPersonalEvent hands it to executeRequest.
 */
package app.event2

import co.quarira.mobilemanagebac.eventScreen.domain.dto.EventEntity

class PersonalEventFetcher(
    private val eventRepository: EventRepository,
    private val role: String,
    private val eventId: String,
    private val eventCategory: EventCategory
) : suspend () -> EventEntity {
    override suspend operator fun invoke(): EventEntity {
        val eventDto = eventRepository.apiManager
            .createService<EventApi>()
            .getEventById(role, eventId)
        return eventRepository.eventMapper.toEvent(eventDto, eventCategory, eventRepository.localDateTimeParser)
    }
}
