package definitions

/**
 * Other notifications of the page's editor; Log only asks for its payload to be logged.
 */
enum class NotificationTypesEnum {
    /**
     * This is the only type; valueOf with any other name throws.
     */
    Log
}
