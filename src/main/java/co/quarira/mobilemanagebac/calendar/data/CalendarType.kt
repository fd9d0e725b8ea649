package co.quarira.mobilemanagebac.calendar.data

/**
 * value is the string each type carries; note IB holds "pa" and PA holds "ib".
 */
enum class CalendarType(val value: String) {
    ALL("all"),
    IB("pa"),
    PA("ib"),
    CLASSES("classes"),
    GROUPS("groups"),
    YEAR_GROUPS("year_groups")
}
