/*
 * Filter categories for event lists, each with its string value, and a parser that derives the
 * category from a route path.
 */
package app.events.model

enum class EventFilter(val value: String) {
    ALL("all"),
    IB("ib"),
    PA("pa"),
    CLASSES("classes"),
    GROUPS("groups"),
    YEAR_GROUPS("year_groups");

    companion object Parser {
        /**
         * The path is matched as a whole string, with no splitting into segments; each listed path
         * gives the same filter with or without a trailing /events, so teacher/groups/events gives
         * GROUPS.
         */
        fun fromPath(path: String): EventFilter {
            // Any path not listed, such as student/pa, falls back to ALL.
            return when (path) {
                "student/ib" -> IB
                "teacher/pa" -> PA
                "student/classes" -> CLASSES
                "teacher/classes" -> CLASSES
                "student/groups" -> GROUPS
                "teacher/groups" -> GROUPS
                "student/year_groups" -> YEAR_GROUPS
                "teacher/year_groups" -> YEAR_GROUPS

                "student/ib/events" -> IB
                "teacher/pa/events" -> PA
                "student/classes/events" -> CLASSES
                "teacher/classes/events" -> CLASSES
                "student/groups/events" -> GROUPS
                "teacher/groups/events" -> GROUPS
                "student/year_groups/events" -> YEAR_GROUPS
                "teacher/year_groups/events" -> YEAR_GROUPS

                "parent/pa" -> PA
                "parent/classes" -> CLASSES
                "parent/groups" -> GROUPS
                "parent/year_groups" -> YEAR_GROUPS

                "parent/pa/events" -> PA
                "parent/classes/events" -> CLASSES
                "parent/groups/events" -> GROUPS
                "parent/year_groups/events" -> YEAR_GROUPS

                else -> ALL
            }
        }
    }
}
