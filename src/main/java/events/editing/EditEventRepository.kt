/*
 * Holds the ApiServiceFactory that the event-editing functions use to build EventApi services.
 */
package events.editing

import app.network.ApiServiceFactory

class EditEventRepository(
    val apiManager: ApiServiceFactory
) {

}
