/*
 * Retrofit declaration of the paged GET for completed generic events; each event type is sent as a
 * repeated event_type[] query parameter.
 */
package allalio.data

import co.quarira.mobilemanagebac.allaLio.allaLioPage.data.dto.UpcomingResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface CompletedApi {
    @GET("api/mobile/{role}/generic_events/completed")
    suspend fun getCompleted(
        @Path("role") role: String,
        @Query("event_type[]") eventTypes: List<String>,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): UpcomingResponse

}
