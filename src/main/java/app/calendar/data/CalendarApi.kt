package app.calendar.data

import co.quarira.mobilemanagebac.calendar.data.dto.CalendarEventResponse
import org.threeten.bp.LocalDate
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Calendar endpoints of the mobile API: the events of a role's calendar, of one union kind or of
 * one union, and the rotation day of a date.
 */
interface CalendarApi {

    /**
     * [role] is a path segment, and the start and end dates are passed on as the strings the
     * caller gives.
     */
    @GET("api/mobile/{role}/events")
    suspend fun fetchEventsForAll(
        @Path("role") role: String,
        @Query("start") startDate: String,
        @Query("end") endDate: String,
    ): Response<CalendarEventResponse>

    @GET("api/mobile/{role}/{union}/events")
    suspend fun fetchEventsByGroup(
        @Path("role") role: String,
        @Path("union") union: String,
        @Query("start") startDate: String,
        @Query("end") endDate: String,
    ): Response<CalendarEventResponse>

    /**
     * This uses the same path as fetchEventsByGroup but adds union_id. Retrofit leaves out a null
     * query, so a null unionId gives the group request.
     */
    @GET("api/mobile/{role}/{union}/events")
    suspend fun fetchEventsByFilter(
        @Path("role") role: String,
        @Path("union") union: String,
        @Query("union_id") unionId: String?,
        @Query("start") startDate: String,
        @Query("end") endDate: String,
    ): Response<CalendarEventResponse>

    /**
     * This GET reads the rotation day of [date] as a plain Int. A failed call throws instead of
     * returning a response.
     */
    @GET("api/mobile/{role}/rotation_day")
    suspend fun postEvent(
        @Path("role") role: String,
        @Query("date") date: LocalDate,
    ): Int
}
