/*
 * Sends one EditEvdeRelEntity to the create endpoint of EvdeRelApi for the given role, unit and
 * unitId.
 */
package app.evderel.data

import co.quarira.mobilemanagebac.events.editing.evdeRel.data.EditEvdeRelEntity

class AddEvdeRelSuspendFunction(
    private val repository: EditEvdeRelRepository,
    private val role: String,
    private val unit: String,
    private val unitId: String,
    private val entity: EditEvdeRelEntity
) {
    /**
     * Gets the service from the repository's factory on every call and returns the server's
     * entity.
     */
    suspend operator fun invoke() = repository.apiManager
        .createService(EvdeRelApi::class.java)
        .addEvdeRel(role, unit, unitId, entity)
}
