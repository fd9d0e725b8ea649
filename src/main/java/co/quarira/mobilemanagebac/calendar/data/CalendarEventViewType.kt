/*
 * Calendar event kinds, each paired with the type string naming it.
 */
package co.quarira.mobilemanagebac.calendar.data

enum class CalendarEventViewType(val value: String) {
    ASSESSMENT_TASK("AssessmentTask"),
    DEADLINE("Deadline"),
    PERSONAL_EVENT("PersonalEvent"),
    ONLINE_LESSON("EvdeRel"),
    EVENT("Event")
}
