/*
 * Holds a single ApiServiceFactory instance, exposed read-only as apiManager.
 */
package app.account

import app.network.ApiServiceFactory

class ApiManagerHolder(
    val apiManager: ApiServiceFactory,
)
