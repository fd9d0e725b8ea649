package app.event2

/** Event kinds with their API route segment and type name. */
enum class EventCategory(
    val routePath: String,
    val typeName: String,
) {
    /**
     * Route segments are not unique: PERSONAL_EVENT and EVENT both use "events", so a route alone
     * cannot recover the category.
     */
    INTERNAL_ASSIGNMENTS("assignments", "AssessmentTask"),
    TASK("tasks", "AssessmentTask"),
    DEADLINE("deadlines", "Deadline"),
    PERSONAL_EVENT("events", "PersonalEvent"),
    ONLINE_LESSON("online_lessons", "EvdeRel"),
    EVENT("events", "Event"),
}
