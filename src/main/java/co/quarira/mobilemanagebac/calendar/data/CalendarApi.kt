/*
 * Retrofit endpoints that fetch calendar events for a start to end range and a child, either
 * across all events or scoped to a class, group, year group, or the ib and pa paths. Each call
 * suspends and returns the raw Response so callers can check the status code, and the body list
 * may be null.
 */
package co.quarira.mobilemanagebac.calendar.data

import co.quarira.mobilemanagebac.calendar.data.dto.CalendarEventResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface CalendarApi {

    /**
     * Paths are relative and resolve against the Retrofit base URL.
     */
    @GET("events")
    suspend fun getAllEvents(
        @Query("start") startDate: String,
        @Query("end") endDate: String,
        @Query("child_id") childId: String,
    ): Response<List<CalendarEventResponse>?>

    /**
     * classId is substituted into the path segment and URL-encoded by Retrofit; start, end and
     * child_id become query parameters.
     */
    @GET("classes/{classId}/events")
    suspend fun getClassesEvents(
        @Path("classId") classId: String,
        @Query("start") startDate: String,
        @Query("end") endDate: String,
        @Query("child_id") childId: String,
    ): Response<List<CalendarEventResponse>?>

    @GET("groups/{groupId}/events")
    suspend fun getGroupsEvents(
        @Path("groupId") groupId: String,
        @Query("start") startDate: String,
        @Query("end") endDate: String,
        @Query("child_id") childId: String,
    ): Response<List<CalendarEventResponse>?>


    @GET("ib/events")
    suspend fun getIbEvents(
        @Query("start") startDate: String,
        @Query("end") endDate: String,
        @Query("child_id") childId: String,
    ): Response<List<CalendarEventResponse>?>

    @GET("pa/events")
    suspend fun getParentAssociationEvents(
        @Query("start") startDate: String,
        @Query("end") endDate: String,
        @Query("child_id") childId: String,
    ): Response<List<CalendarEventResponse>?>

    @GET("year_groups/{yearGroupId}/events")
    suspend fun getBeldaRenEvents(
        @Path("yearGroupId") yearGroupId: String,
        @Query("start") startDate: String,
        @Query("end") endDate: String,
        @Query("child_id") childId: String,
    ): Response<List<CalendarEventResponse>?>

}
