/*
 * Lists the actions a chat room can take, each carrying its apiName string.
 */
package chat.room.model

enum class ChatRoomAction(val apiName: String) {
    PIN_CHAT_ROOM(apiName = "pin_chat_room"),
    UNPIN_CHAT_ROOM(apiName = "unpin_chat_room"),
    MUTE_CHAT_ROOM(apiName = "mute_chat_room"),
    UNMUTE_CHAT_ROOM(apiName = "unmute_chat_room"),
    ARCHIVE_CHAT_ROOM(apiName = "archive_chat_room"),
    UNARCHIVE_CHAT_ROOM(apiName = "unarchive_chat_room"),
    DELETE_CHAT_ROOM(apiName = "delete_chat_room"),
    /**
     * Here apiName differs from the constant's name: revoking and restoring access use the ban and
     * unban names.
     */
    REVOKE_CHAT_ACCESS(apiName = "ban_chat_user"),
    RESTORE_CHAT_ACCESS(apiName = "unban_chat_user"),
    PUSH_PREFERENCES(apiName = "push_preferences")
}
