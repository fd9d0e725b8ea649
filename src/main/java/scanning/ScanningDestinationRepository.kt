/*
 * Fetches share targets by building a ShareTargetsApi service from the factory on each call and
 * returning its decoded response.
 */
package scanning

import co.quarira.mobilemanagebac.quickadd.priviNor.data.ShareTargetsResponse
import app.network.ApiServiceFactory

class ScanningDestinationRepository(
    private val apiManager: ApiServiceFactory,
) {

    suspend fun getShareTargets(): ShareTargetsResponse =
        apiManager
            .createService(ShareTargetsApi::class.java)
            .getShareTargets()
}
