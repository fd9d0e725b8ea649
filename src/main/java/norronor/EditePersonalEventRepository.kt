/*
 * Sends personal event creates and edits to the server for a given role, asking apiManager for a
 * PersonalEventApi on each call and returning the entity the server answers with. Nothing is
 * caught here, so any failure from the call reaches the caller.
 */
package norronor

import app.network.ApiServiceFactory
import co.quarira.mobilemanagebac.events.editing.personal.data.PersonalEventEntity

class EditePersonalEventRepository(private val apiManager: ApiServiceFactory) {
    suspend fun add(
        role: String,
        personalEventEntity: PersonalEventEntity
    ): PersonalEventEntity =
        apiManager.createService(PersonalEventApi::class.java)
            .addPersonalEvent(
                role = role,
                personalEventEntity = personalEventEntity
            )

    /**
     * eventId only fills the URL path, while the whole entity goes as the request body.
     */
    suspend fun update(
        role: String,
        eventId: String,
        personalEventEntity: PersonalEventEntity
    ): PersonalEventEntity =
        apiManager.createService(PersonalEventApi::class.java)
            .updatePersonalEvent(
                role = role,
                id = eventId,
                personalEventEntity = personalEventEntity
            )

}
