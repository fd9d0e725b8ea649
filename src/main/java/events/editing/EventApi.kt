/*
 * Retrofit endpoints for event editing, each addressed by role, union and unionId path segments;
 * as suspend functions they return the parsed body or throw on failure.
 */
package events.editing

import co.quarira.mobilemanagebac.events.editing.data.CategoriesResponse
import co.quarira.mobilemanagebac.events.editing.event.data.EventEntity
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface EventApi {

    /**
     * Returns the event categories for that role, union and unionId.
     */
    @GET("/api/mobile/{role}/{union}/{unionId}/event_categories")
    suspend fun getCategories(
        @Path("role") role: String,
        @Path("union") union: String,
        @Path("unionId") unionId: String
    ): CategoriesResponse

    /**
     * The new event goes as the request body and the created event is parsed from the response.
     */
    @POST("/api/mobile/{role}/{union}/{unionId}/events")
    suspend fun addEvent(
        @Path("role") role: String,
        @Path("union") union: String,
        @Path("unionId") unionId: String,
        @Body event: EventEntity
    ): EventEntity

    /**
     * eventId picks the event to replace, and the whole EventEntity is sent with PUT.
     */
    @PUT("/api/mobile/{role}/{union}/{unionId}/events/{eventId}")
    suspend fun updateEvent(
        @Path("role") role: String,
        @Path("union") union: String,
        @Path("unionId") unionId: String,
        @Path("eventId") eventId: String,
        @Body event: EventEntity
    ): EventEntity

}
