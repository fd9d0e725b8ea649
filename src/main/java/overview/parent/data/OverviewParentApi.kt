/*
 * Declares the Retrofit endpoints for the parent overview: class details, class menu, class
 * attendance, the pa menu and generic events. Each is a suspend function that returns the parsed
 * response body. The class calls put role, union and class id into the path and send filters as
 * query parameters.
 */
package overview.parent.data

import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.attendance.data.AttendanceResponse
import co.quarira.mobilemanagebac.overview.parent.data.GenericEventResponse
import co.quarira.mobilemanagebac.components.menu.data.response.MenusResponse
import co.quarira.mobilemanagebac.roster.classes.data.response.GetClassResponse

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

internal interface OverviewParentApi {

    @GET("api/mobile/{role}/{union}/{unionId}")
    suspend fun fetchClassDetails(
        @Path("role") role: String,
        @Path("union") union: String,
        @Path("unionId") unionId: String,
        @Query("term_id") termId: String
    ): GetClassResponse

    @GET("api/mobile/parent/classes/{unionId}/menu")
    suspend fun fetchClassMenu(
        @Path("unionId") unionId: String,
    ): MenusResponse

    /**
     * Uses the class details path plus a class_attendance segment, but term_id is an Int here.
     */
    @GET("api/mobile/{role}/{union}/{unionId}/class_attendance")
    suspend fun fetchClassAttendance(
        @Path("role") role: String,
        @Path("union") union: String,
        @Path("unionId") unionId: String,
        @Query("term_id") termId: Int
    ): AttendanceResponse

    @GET("api/mobile/parent/pa/menu")
    suspend fun fetchPaMenu(): MenusResponse

    /**
     * Retrofit sends the list as repeated event_type[] parameters, one per entry; an empty list
     * sends none.
     */
    @GET("api/mobile/parent/generic_events")
    suspend fun fetchGenericEvents(
        @Query("group_id") groupId: Long,
        @Query("event_type[]") eventTypes: List<String>,
        @Query("order_dir") orderDir: String,
        @Query("end_time") endTime: String,
        @Query("start_time") startTime: String
    ): GenericEventResponse
}
