package norronor

import co.quarira.mobilemanagebac.events.editing.personal.data.PersonalEventEntity

/** Request block that adds [personalEventEntity] as a new personal event of [role]. */
class AddPersonalEventContinuation(
    private val preferences: EditePersonalEventRepository,
    private val role: String,
    private val personalEventEntity: PersonalEventEntity,
) : suspend () -> PersonalEventEntity {
    /**
     * Nothing is sent until invoked, and each invoke calls add again.
     */
    override suspend fun invoke(): PersonalEventEntity = preferences.add(role, personalEventEntity)
}
