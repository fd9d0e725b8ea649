/*
 * Declares a Retrofit GET endpoint that fetches portfolio settings for one program, with the
 * program code placed in the URL path.
 */
package guidance

import co.quarira.mobilemanagebac.quickadd.guidance.data.PortfolioSettingsResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface GuidanceApi {
    @GET("/api/mobile/school/programs/{programCode}/portfolio_settings")
    suspend fun getPortfolioSettings(@Path("programCode") programCode: String): PortfolioSettingsResponse
}
