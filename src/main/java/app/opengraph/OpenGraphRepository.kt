/*
 * Builds the Open Graph API once from the injected service factory and wraps each fetch in
 * executeRequest, which returns a NetworkResult.
 */
package app.opengraph

import app.network.ApiServiceFactory
import co.quarira.mobilemanagebac.chat.chat.data.OpenGraphResponse
import co.quarira.mobilemanagebac.login.data.NetworkResult
import co.quarira.mobilemanagebac.login.data.executeRequest

class OpenGraphRepository constructor(apiManager: ApiServiceFactory) {
   /**
    * The service is created once when the repository is built, and every fetch reuses it.
    */
   private val api=apiManager.createService(OpenGraphApi::class.java)
    suspend fun getOpenGraphData(url: String): NetworkResult<OpenGraphResponse> = executeRequest { api.fetchOpenGraph(url=url, app_id = "YOUR_OPENGRAPH_APP_ID") }
}
