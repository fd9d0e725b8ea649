package app.base

/**
 * Maps the event type a screen is opened with (its route segment) to the type the actions
 * request of [BaseViewModelActionsNew] expects.
 */
enum class EventTypeMapping(val eventType: String, val mappedType: String) {
    EVENTS("events", "events"),
    EVENT("event", "event"),
    DEADLINES("deadlines", "deadlines"),
    /**
     * Only tasks and assignments are renamed. Every other type passes through with the same name.
     */
    TASKS("tasks", "core_tasks"),
    ONLINE_LESSONS("online_lessons", "online_lessons"),
    ASSIGNMENTS("assignments", "internal-assignments"),
}
