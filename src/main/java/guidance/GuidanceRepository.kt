/*
 * Loads portfolio settings in two network calls made one after the other: first the IB record, to
 * learn the program code, then the settings for that code.
 */
package guidance

import app.network.ApiServiceFactory
import co.quarira.mobilemanagebac.quickadd.guidance.data.PortfolioSettingsResponse
import melrelin.IbApi

class GuidanceRepository(private val apiManager: ApiServiceFactory) {
    suspend fun getPortfolioSettings(): PortfolioSettingsResponse {
        val ibResponse = apiManager.createService(IbApi::class.java).getIb()
        // A missing program or code becomes an empty string here instead of failing, and the
        // second request is still sent with it.
        val programCode = ibResponse.program?.code.orEmpty()
        return apiManager.createService(GuidanceApi::class.java).getPortfolioSettings(programCode)
    }

}
