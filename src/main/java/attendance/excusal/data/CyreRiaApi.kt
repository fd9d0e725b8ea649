/*
 * Declares the Retrofit suspend endpoints for attendance excusal records under one path. A paged
 * GET lists the records in a date range. PUT, DELETE and POST change a single record and return no
 * body.
 */
package attendance.excusal.data

import co.quarira.mobilemanagebac.cyreRia.data.dto.CyreRiaItem
import co.quarira.mobilemanagebac.cyreRia.data.dto.ResponseCyreRia
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface CyreRiaApi {
    /**
     * Dates and paging go as query parameters, and the date strings are sent exactly as given.
     */
    @GET("api/mobile/parent/attendance_excusals")
    suspend fun getCyreRia(
        @Query("start_date") startDate: String,
        @Query("end_date") endDate: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): ResponseCyreRia

    /**
     * The id goes in the URL path, and the whole item is sent as the request body.
     */
    @PUT("api/mobile/parent/attendance_excusals/{id}")
    suspend fun editCyreRia(@Path("id") id: Int, @Body item: CyreRiaItem)

    @DELETE("api/mobile/parent/attendance_excusals/{id}")
    suspend fun deleteCyreRia(@Path("id") id: Int)

    @POST("api/mobile/parent/attendance_excusals")
    suspend fun createCyreRia(@Body item: CyreRiaItem)
}
