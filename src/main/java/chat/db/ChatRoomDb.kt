/*
 * Flat record of a chat room's id, title, type and owner display details.
 */
package chat.db

data class ChatRoomDb(
    val id: Int,
    val title: String,
    val type: String,
    val ownerType: String,
    val ownerIcon: String,
    val ownerIconUrl: String
)
