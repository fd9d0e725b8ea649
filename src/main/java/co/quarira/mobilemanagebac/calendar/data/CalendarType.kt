package co.quarira.mobilemanagebac.calendar.data

/**
 * value is the string each type carries.
 */
enum class CalendarType(val value: String) {
    ALL("all"),
    IB("ib"),
    PA("pa"),
    CLASSES("classes"),
    GROUPS("groups"),
    YEAR_GROUPS("year_groups")
}
