package messages

/**
 * Names of the messages the auxiliary web view's script posts over the message bridge; each
 * constant is spelled as the script sends it.
 */
enum class MsgIds {
    ready,
    action,
    notification,
    message,
    /**
     * Spelled in capitals because the script sends this name that way.
     */
    ERROR,
    empty
}
