/*
 * Maps each creatable calendar item kind to its string action code.
 */
package co.quarira.mobilemanagebac.calendar.data

enum class ActionType(val value: String) {
    DEADLINE("create_deadline"),
    PERSONAL_EVENT("create_personal_event"),
    ONLINE_LESSON("create_online_lesson"),
    EVENT("create_event")
}
