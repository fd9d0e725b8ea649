/*
 * Declares suspend Retrofit endpoints for homeroom and per-class attendance. Both put the role
 * into the URL path, send the date as a query parameter and return AttendanceResponse.
 */
package app.attendance

import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.attendance.data.AttendanceResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface AttendanceApi {

    @GET("/api/mobile/{role}/homeroom_attendance")
    suspend fun fetchHomeroomAttendance(
        @Path("role") role: String,
        @Query("date") date: String
    ): AttendanceResponse

    @GET("/api/mobile/{role}/classes_attendance")
    suspend fun fetchClassesAttendance(
        @Path("role") role: String,
        @Query("date") date: String
    ): AttendanceResponse
}
