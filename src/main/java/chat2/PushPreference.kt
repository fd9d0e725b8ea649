package chat2

/**
 * A member's push setting for one chat room; value is the push_preference string the server uses.
 */
enum class PushPreference(val value: String) {
    /**
     * The server reads the string, not the entry name, so only value must stay stable.
     */
    ALL("all"),
    MENTIONS("mentions"),
    MUTE("mute")
}
