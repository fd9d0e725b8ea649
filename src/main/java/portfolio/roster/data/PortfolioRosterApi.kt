/*
 * Declares the Retrofit call that searches portfolio students one page at a time.
 */
package portfolio.roster.data

import co.quarira.mobilemanagebac.portfolio.roster.data.PortfolioRosterResponse
import retrofit2.http.GET
import retrofit2.http.Query

internal interface PortfolioRosterApi {

    /**
     * The leading slash resolves this path from the host root, so any path in the base URL is
     * dropped.
     */
    @GET("/api/mobile/teacher/portfolio/students")
    suspend fun fetchPortfolioStudents(
        @Query("q") query: String,
        @Query("group_ids[]") groupIds: List<Int>,
        @Query("grade_uids[]") gradeUids: List<Long>,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): PortfolioRosterResponse
}
