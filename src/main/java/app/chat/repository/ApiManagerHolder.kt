/*
 * Holds one ApiServiceFactory instance, exposed read-only as apiManager.
 */
package app.chat.repository

import app.network.ApiServiceFactory

class ApiManagerHolder(val apiManager: ApiServiceFactory) {
}
