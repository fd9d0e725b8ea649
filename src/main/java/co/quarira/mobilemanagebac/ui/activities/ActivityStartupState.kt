package co.quarira.mobilemanagebac.ui.activities

/* An enum that indicates the state of an activity when it's started */
enum class ActivityStartupState {
    /**
     * Declaration order gives the ordinal order.
     */
    Created,
    Restored,
    Started,
    Resumed,
}
