package app.chat.ui

/**
 * Actions offered in the message popup.
 */
enum class ChatMessageAction {
    PIN,
    UNPIN,
    EDIT,
    REPORT,
    DELETE,
    MUTE,
    UNMUTE
}
