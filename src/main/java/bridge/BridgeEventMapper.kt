package bridge

/**
 * Kinds of message the main web view's page script posts over the bridge, each with the name the
 * script sends.
 */
enum class BridgeEventMapper(val messageName: String) {
    initializationMessage("ClientInitialized"),
    actionMessage("ExecuteAction"),
    notificationMessage("Notification"),
    routeMessage("Route"),
    switchChildMessage("SwitchChild"),
    /**
     * errorMessage is also typeOf's fallback for names the app does not know, so those are handled
     * like ErrorRaised.
     */
    errorMessage("ErrorRaised");

    companion object {
        /**
         * Matches the name without regard to case; a name the app does not know counts as an error
         * message, which is only logged.
         */
        fun typeOf(name: String): BridgeEventMapper =
            entries.firstOrNull { it.messageName.equals(name, ignoreCase = true) } ?: errorMessage
    }
}
