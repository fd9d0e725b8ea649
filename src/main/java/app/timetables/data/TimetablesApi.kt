/*
 * Retrofit endpoint that fetches timetables, with role substituted into the path and date sent as
 * a query parameter.
 */
package app.timetables.data

import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.day.data.TimetablesResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface TimetablesApi {

    @GET("/api/mobile/{role}/timetables")
    suspend fun getTimetables(
        @Path("role") role: String,
        @Query("date") date: String
    ): TimetablesResponse
}
