/*
 * Sends an update for an existing EvdeRel entry named by eventId, on the same role, unit and
 * unitId path as the add call.
 */
package app.evderel.data

import co.quarira.mobilemanagebac.events.editing.evdeRel.data.EditEvdeRelEntity

class UpdateEvdeRelSuspendFunction(
    private val repository: EditEvdeRelRepository,
    private val role: String,
    private val unit: String,
    private val unitId: String,
    private val eventId: String,
    private val entity: EditEvdeRelEntity
) {
    /**
     * Errors from the request are not caught here and reach the caller.
     */
    suspend operator fun invoke() = repository.apiManager
        .createService(EvdeRelApi::class.java)
        .updateEvdeRel(role, unit, unitId, eventId, entity)
}
