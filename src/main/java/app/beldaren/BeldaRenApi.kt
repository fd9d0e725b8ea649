/*
 * Declares a Retrofit GET endpoint that fetches one page of the teacher year-group roster,
 * filtered by optional search text and an archived flag.
 */
package app.beldaren

import co.quarira.mobilemanagebac.roster.beldaren.data.response.BeldaRenResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface BeldaRenApi {
    /**
     * When query is null, Retrofit leaves the q parameter out of the URL.
     */
    @GET("api/mobile/teacher/year_groups/roster")
    suspend fun getBeldaRen(
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
        @Query("q") query: String?,
        @Query("archived") archived: Boolean
    ): Response<BeldaRenResponse?>
}
