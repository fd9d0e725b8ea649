/*
 * Retrofit interface for creating, reading, updating and deleting teacher personal events by
 * numeric id. Each call suspends and returns the raw Response, so callers check the status and
 * body themselves.
 */
package co.quarira.mobilemanagebac.calendar_event.data

import co.quarira.mobilemanagebac.calendar_event.data.dto.PersonalEvent
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface PersonalEventApi {

    @GET("teacher/personal_events/{id}")
    suspend fun getPersonalEvent(@Path("id") id: Int): Response<PersonalEvent>

    /**
     * Create puts no id in the path; the event travels only as the serialized request body.
     */
    @POST("teacher/personal_events")
    suspend fun createPersonalEvent(@Body personalEvent: PersonalEvent): Response<PersonalEvent>

    @PUT("teacher/personal_events/{id}")
    suspend fun updatePersonalEvent(@Path("id") id: Int, @Body personalEvent: PersonalEvent): Response<PersonalEvent>

    @DELETE("teacher/personal_events/{id}")
    suspend fun deletePersonalEvent(@Path("id") id: Int): Response<PersonalEvent>

}
