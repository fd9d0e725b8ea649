/*
 * Retrofit endpoints for adding and updating personal events. The role and eventId values fill the
 * path segments, and the entity is sent as the request body and read back as the response.
 */
package norronor

import co.quarira.mobilemanagebac.events.editing.personal.data.PersonalEventEntity

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface PersonalEventApi {
    /**
     * The leading slash makes Retrofit resolve this path from the host root.
     */
    @POST("/api/mobile/{role}/events")
    suspend fun addPersonalEvent(
        @Path("role") role: String,
        @Body personalEventEntity: PersonalEventEntity
    ): PersonalEventEntity

    @PUT("/api/mobile/{role}/events/{eventId}")
    suspend fun updatePersonalEvent(
        @Path("role") role: String,
        @Path("eventId") id: String,
        @Body personalEventEntity: PersonalEventEntity
    ): PersonalEventEntity
}
