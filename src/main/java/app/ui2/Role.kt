package app.ui2

/**
 * Role id stored under "ROLE_ID" at login; a staff id counts like a teacher for managing actions.
 */
enum class Role {
    /**
     * This is the only constant, so any check against this enum is a check for staff.
     */
    STAFF
}
