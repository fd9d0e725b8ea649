/*
 * Holds the ApiServiceFactory that getIbContinuation uses to create the IbApi service.
 */
package melrelin

import app.network.ApiServiceFactory

class MelreLin(
    val apiManager: ApiServiceFactory
)
