/*
 * Declares a Retrofit suspend call for calendar filters, with both path segments supplied by the
 * caller and the raw Response returned.
 */
package app.reference

import co.quarira.mobilemanagebac.calendar.data.ResponseCalendarFilter
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface CalendarFilterApi {
    @GET("api/mobile/{role}/{union}/calendar_filters")
    suspend fun getCalendarFilters(
        @Path("role") role: String,
        @Path("union") union: String,
    ): Response<ResponseCalendarFilter>
}
