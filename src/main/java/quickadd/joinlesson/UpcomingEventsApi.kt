/*
 * A Retrofit interface for the generic events endpoint. {role} fills the path, and end_time is
 * sent as a query parameter.
 */
package quickadd.joinlesson

import co.quarira.mobilemanagebac.allaLio.allaLioPage.data.dto.UpcomingResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface UpcomingEventsApi {

    /**
     * Each call asks only for page 1, with at most 50 items. Here it is tasks in the
     * for_submission view, and below it is lessons in the upcoming view.
     */
    @GET("api/mobile/{role}/generic_events?view=for_submission&page=1&per_page=50&event_type[]=tasks")
    suspend fun getForSubmission(
        @Path("role") role: String,
        @Query("end_time") endTime: String
    ): UpcomingResponse

    @GET("api/mobile/{role}/generic_events?view=upcoming&page=1&per_page=50&event_type[]=lessons")
    suspend fun getUpcoming(
        @Path("role") role: String,
        @Query("end_time") endTime: String
    ): UpcomingResponse
}
