package norronor

import co.quarira.mobilemanagebac.events.editing.personal.data.PersonalEventEntity

/** Request block that saves [personalEventEntity] over the personal event [eventId] of [role]. */
class UpdatePersonalEventContinuation(
    private val preferences: EditePersonalEventRepository,
    private val role: String,
    private val eventId: String,
    private val personalEventEntity: PersonalEventEntity,
) : suspend () -> PersonalEventEntity {
    /**
     * Nothing is sent until invoked, and each invoke sends the same update for eventId again.
     */
    override suspend fun invoke(): PersonalEventEntity = preferences.update(role, eventId, personalEventEntity)
}
