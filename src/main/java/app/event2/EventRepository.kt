/*
 * Performs event actions for a user against the event API: deleting, liking and unliking,
 * reminding, and loading single events. Every method creates a fresh EventApi through apiManager.
 * Actions return only whether the response succeeded, while loads run inside executeRequest and
 * turn the returned DTO into an EventEntity through eventMapper and localDateTimeParser. The three
 * constructor properties are public so the fetcher classes can build services and map results from
 * them.
 */
package app.event2

import app.network.ApiServiceFactory
import app.ui2.TimeZoneParser
import co.quarira.mobilemanagebac.eventScreen.domain.dto.EventEntity
import co.quarira.mobilemanagebac.login.data.NetworkResult
import co.quarira.mobilemanagebac.login.data.executeRequest

class EventRepository(
    val apiManager: ApiServiceFactory,
    val localDateTimeParser: TimeZoneParser,
    val eventMapper: EventMapper,
) {
    suspend fun deleteEvent(
        userId: String,
        eventId: String,
        eventParentId: String,
        eventParentSectionId: String,
        eventCategory: EventCategory,
    ): Boolean {
        val api = apiManager.createService<EventApi>()
        // Holds the route segment, not the type name; for DEADLINE this sends "deadlines".
        val typeName = eventCategory.routePath
        val ok =
            if (eventParentId.isNotEmpty() || eventParentSectionId.isNotEmpty()) {
                if (eventParentId.isNotEmpty() && eventParentSectionId.isEmpty()) {
                    api.deleteEventWithoutUnionId(userId, eventParentId, eventId, typeName)
                } else {
                    api.deleteEventWithUnionId(userId, eventParentId, eventParentSectionId, eventId, typeName)
                }
            } else {
                api.deleteEvent(userId, eventId, typeName)
            }
        return ok.isSuccessful
    }

    suspend fun like(response: String): Boolean {
        val api = apiManager.createService<EventApi>()
        // The item id is sent under the key "item_id"; dislike sends the same shape to the removal
        // call.
        val map = mapOf("item_id" to response)
        return api.addLikes(map).isSuccessful
    }

    suspend fun dislike(response: String): Boolean {
        val api = apiManager.createService<EventApi>()
        val map = mapOf("item_id" to response)
        return api.deleteLikes(map).isSuccessful
    }

    /** Loads a personal event by id; the category only tells the mapper what to assign. */
    suspend fun getPersonalEvent(
        userId: String,
        eventId: String,
        type: EventCategory,
    ): NetworkResult<EventEntity> = executeRequest(PersonalEventFetcher(this, userId, eventId, type))

    suspend fun getEventIbPa(
        userId: String,
        eventId: String,
        eventSectionId: String,
        type: EventCategory,
    ): NetworkResult<EventEntity> {
        return executeRequest {
            val api = apiManager.createService<EventApi>()
            val eventDto = api.getEventWithoutUnionId(userId, eventSectionId, eventId, type.routePath)
            // Mapping always uses EVENT here, whatever type is passed; type only picks the route
            // segment.
            val domainEvent = eventMapper.toEvent(eventDto, EventCategory.EVENT, localDateTimeParser)
            domainEvent
        }
    }

    suspend fun getEvent(
        userId: String,
        eventId: String,
        eventParentId: String,
        eventSectionId: String,
        type: EventCategory,
    ): NetworkResult<EventEntity> =
        executeRequest {
            val api = apiManager.createService<EventApi>()
            val eventDto = api.getEvent(userId, eventParentId, eventSectionId, eventId, type.routePath)
            // Unlike getEventIbPa, the passed type drives both the route segment and the mapping.
            val domainEvent = eventMapper.toEvent(eventDto, type, localDateTimeParser)
            domainEvent
        }

    suspend fun remindEvent(
        userId: String,
        eventId: String,
        eventParentId: String,
        eventSectionId: String,
        type: EventCategory,
    ): Boolean {
        val api = apiManager.createService<EventApi>()
        val response = api.remindEvent(userId, eventParentId, eventSectionId, eventId, type.routePath)
        return response.isSuccessful
    }
}
