/*
 * Domain form of a personal event, where only id may be null and the other fields are required.
 */
package co.quarira.mobilemanagebac.calendar_event.domain.entity

data class PersonalEventEntity(
    val id: Int? = null,
    val name: String,
    val where: String,
    val notes: String,
    val allDay: Boolean,
    val startAt: String
)
