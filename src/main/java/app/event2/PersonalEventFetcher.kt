package app.event2

import co.quarira.mobilemanagebac.eventScreen.domain.dto.EventEntity

class PersonalEventFetcher(
    private val repository: EventRepository,
    private val eventId: String,
    private val sectionId: String,
    private val type: EventCategory
) {
    /**
     * The route ignores type; it only tells the mapper which category to assign, so a wrong value
     * mislabels the event without failing the request.
     */
    suspend operator fun invoke(): EventEntity {
        val eventDto = repository.apiManager
            .createService<EventApi>()
            .getEvent(eventId, sectionId)
        return repository.eventMapper.toEvent(eventDto, type, repository.localDateTimeParser)
    }
}
