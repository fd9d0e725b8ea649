/*
 * Holds the service factory and supplies the overview API to the extension functions.
 */
package overview.parent.data

import app.network.ApiServiceFactory

class OverviewParentRepository(private val apiManager: ApiServiceFactory) {

    internal val api get() = apiManager.createService(OverviewParentApi::class.java)
}
